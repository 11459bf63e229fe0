/*
 * Checks that soapMessageSeq gives APP plus twenty digits whose zero-based characters 3 to 16 are
 * a local yyyyMMddHHmmss time taken during the call.
 */
package gov.rentalin.utility.api.utility;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class CodeGenerationTest {

    @Test
    void soapMessageSeqIsAppThenTimestampThenSixDigits() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        String before = f.format(new Date());
        String code = CodeGeneration.soapMessageSeq();
        String after = f.format(new Date());

        assertTrue(code.matches("APP\\d{20}"), code);
        String time = code.substring(3, 17);
        // Fixed-width timestamps sort as text in time order, so string comparison brackets the
        // time between before and after.
        assertTrue(time.compareTo(before) >= 0 && time.compareTo(after) <= 0, code);
    }
}
