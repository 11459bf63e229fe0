/*
 * Declares a class with no fields or methods.
 */
package gov.rentalin.utility.api.response;

public class SuccessResponse {
}
