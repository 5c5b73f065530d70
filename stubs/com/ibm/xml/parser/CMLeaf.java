/*
 * Stand-in for the third-party XML parser (com.ibm.xml.parser), which cannot be had. Only what
 * DTD2XML uses is here; the parsing is done by com.wutka.dtd (dtdparser).
 *
 * An element name, or #PCDATA, in a content model tree.
 */
package com.ibm.xml.parser;

public class CMLeaf extends CMNode
{
    private String name;

    CMLeaf(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
