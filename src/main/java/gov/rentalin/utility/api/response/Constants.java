/*
 * Holds the success code and the default success message used by RestResponseEntity.
 */
package gov.rentalin.utility.api.response;

public interface Constants {
    String SuccessCode = "0";
    String SuccessMessage = "Success Action";
}
