/*
 * The ErrorListener DTD2XML reads a DTD with when no other was set: it drops every error (the read
 * gives null instead).
 */
package com.borland.xml.toolkit.generator;

import com.ibm.xml.parser.ErrorListener;

public class ErrorIgnorer implements ErrorListener
{
    public void error(String fileName, int lineNo, int charOffset, String message)
    {
    }
}
