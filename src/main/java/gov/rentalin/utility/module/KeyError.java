/*
 * Contract for error types that expose a string key, implemented by BasicErrorKeyError.
 */
package gov.rentalin.utility.module;

public interface KeyError
{
    public String getKey();
}
