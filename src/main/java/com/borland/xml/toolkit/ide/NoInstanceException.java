/*
 * Unchecked exception with no state of its own, built with or without a message.
 */
package com.borland.xml.toolkit.ide;

public class NoInstanceException extends RuntimeException
{
    public NoInstanceException()
    {
        super();
    }

    public NoInstanceException(String msg)
    {
        super(msg);
    }
}
