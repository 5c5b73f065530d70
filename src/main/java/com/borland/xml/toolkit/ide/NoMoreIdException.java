/*
 * Unchecked exception whose no-argument form carries the fixed message "No more id".
 */
package com.borland.xml.toolkit.ide;

public class NoMoreIdException extends RuntimeException
{
    public NoMoreIdException()
    {
        super("No more id");
    }

    public NoMoreIdException(String msg)
    {
        super(msg);
    }
}
