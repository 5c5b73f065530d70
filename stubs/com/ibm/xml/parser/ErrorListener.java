/*
 * Stand-in for the third-party XML parser (com.ibm.xml.parser), which cannot be had. Only what
 * DTD2XML uses is here; the parsing is done by com.wutka.dtd (dtdparser).
 *
 * Receives the errors found while a DTD is read.
 */
package com.ibm.xml.parser;

public interface ErrorListener
{
    /** lineNo and charOffset are -1 when unknown */
    void error(String fileName, int lineNo, int charOffset, String message);
}
