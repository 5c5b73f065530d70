/*
 * Thrown by the wrappers when they are handed no node; unchecked, since their constructors
 * declare nothing.
 */
package com.borland.xml.toolkit;

public class InvalidParameterException extends IllegalArgumentException
{
    public InvalidParameterException() { super(); }
}
