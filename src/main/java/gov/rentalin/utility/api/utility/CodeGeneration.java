/*
 * Generates a 23-character string from a fixed prefix, the local time to the second and six random
 * digits.
 */
package gov.rentalin.utility.api.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class CodeGeneration {
    // Builds a message sequence: "APP" + timestamp + six random digits

    public static String soapMessageSeq()   {
        Random random = new Random();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        // Pads 0–999999 to six digits, so 42 becomes 000042.
        String candidateCode = String.format("%06d", random.nextInt(1000000));

        candidateCode = f.format(new Date()) + candidateCode;
        return ("APP" + candidateCode);

    }
}
