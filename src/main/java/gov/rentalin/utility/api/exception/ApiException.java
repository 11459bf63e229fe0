/*
 * Declares a class with no fields, methods or explicit superclass.
 */
package gov.rentalin.utility.api.exception;

public class ApiException
{
}
