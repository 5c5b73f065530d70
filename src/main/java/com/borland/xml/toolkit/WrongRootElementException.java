/*
 * Checked exception with only the standard no-argument and message constructors.
 */
package com.borland.xml.toolkit;

public class WrongRootElementException extends Exception
{
    public WrongRootElementException() { super(); }
    public WrongRootElementException(String s) { super(s); }
}
