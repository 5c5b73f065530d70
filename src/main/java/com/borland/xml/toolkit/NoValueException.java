/*
 * Checked exception with only the standard no-argument and message constructors.
 */
package com.borland.xml.toolkit;

public class NoValueException extends Exception
{
    public NoValueException() { super(); }
    public NoValueException(String s) { super(s); }
}
