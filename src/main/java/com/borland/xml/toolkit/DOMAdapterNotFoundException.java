/*
 * Checked exception with only the standard no-argument and message constructors, so callers must
 * declare or catch it.
 */
package com.borland.xml.toolkit;

/**
 * This extension of java.lang.Exception is used when the toolkit happens on
 * an object for which it could find no DOMAdapter.
 *
 */
public class DOMAdapterNotFoundException extends Exception
{
    /**
     * Constructors
     */
    public DOMAdapterNotFoundException() { super(); }
    public DOMAdapterNotFoundException(String s) { super(s); }
}
