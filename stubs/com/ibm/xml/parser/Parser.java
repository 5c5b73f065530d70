/*
 * Stand-in for the third-party XML parser (com.ibm.xml.parser), which cannot be had. Only what
 * DTD2XML uses is here; the parsing is done by com.wutka.dtd (dtdparser).
 *
 * Reads an external DTD. Errors go to the ErrorListener and the read gives null. The caller closes
 * the stream.
 */
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.wutka.dtd.DTDParseException;
import com.wutka.dtd.DTDParser;

public class Parser
{
    private String name;
    private ErrorListener errorListener;
    private String encoding;

    /** name is the file name given in error reports; encoding null means UTF-8 */
    public Parser(String name, ErrorListener errorListener, String encoding)
    {
        this.name = name;
        this.errorListener = errorListener;
        this.encoding = encoding == null ? "UTF-8" : encoding;
    }

    public DTD readDTDStream(InputStream in)
    {
        try
        {
            return new DTD(new DTDParser(new InputStreamReader(in, encoding)).parse());
        }
        catch (DTDParseException e)
        {
            report(e.getLineNumber(), e.getColumn(), e.getMessage());
        }
        catch (IOException e)
        {
            report(-1, -1, e.getMessage());
        }
        return null;
    }

    private void report(int line, int column, String message)
    {
        if (errorListener != null)
            errorListener.error(name, line, column, message);
    }
}
