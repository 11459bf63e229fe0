/*
 * Enumerates basic error categories, each carrying the key returned by getKey; some keys repeat
 * the constant name, others are dotted message keys.
 */
package gov.rentalin.utility.module;

public enum BasicErrorKeyError implements KeyError
{
    GENERAL("GENERAL"),
    BAD_REQUEST("BAD_REQUEST"),
    UNAUTHORIZED("UNAUTHORIZED"),
    DATABASE_ERROR("database.violation"),
    NOT_FOUND("resource.notFound");


    private String key;

    private BasicErrorKeyError(String key)
    {
        this.key = key;
    }

    @Override
    public String getKey()
    {
        return this.key;
    }
}
