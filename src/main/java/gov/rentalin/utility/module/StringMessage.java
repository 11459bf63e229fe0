/*
 * Wraps one text message; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package gov.rentalin.utility.module;

import lombok.Data;

@Data
public class StringMessage {

    private String _message;

    public StringMessage() {}

    public StringMessage(String _message) {
        this._message = _message;
    }
}
