/*
 * Stand-in for the third-party XML parser (com.ibm.xml.parser), which cannot be had. Only what
 * DTD2XML uses is here; the parsing is done by com.wutka.dtd (dtdparser).
 *
 * An element declaration of a DTD.
 */
package com.ibm.xml.parser;

public class ElementDecl
{
    private String name;

    ElementDecl(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
