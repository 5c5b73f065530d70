/*
 * Checked exception with only the standard no-argument and message constructors.
 */
package com.borland.xml.toolkit;

public class InvalidDirectoryException extends Exception
{
    public InvalidDirectoryException() { super(); }
    public InvalidDirectoryException(String s) { super(s); }
}
