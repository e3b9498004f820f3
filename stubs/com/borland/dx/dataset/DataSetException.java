// Stand-in for Borland DataExpress's DataSetException (no registry serves it).
package com.borland.dx.dataset;

public class DataSetException extends RuntimeException
{
    public DataSetException(Throwable cause)
    {
        super(cause);
    }

    public static void throwExceptionChain(Throwable t)
    {
        throw new DataSetException(t);
    }
}
