/*
 * Stand-in for the third-party XML parser (com.ibm.xml.parser), which cannot be had. Only what
 * DTD2XML uses is here; the parsing is done by com.wutka.dtd (dtdparser).
 *
 * A content particle with an occurrence operator: '*', '+' or '?'.
 */
package com.ibm.xml.parser;

public class CM1op extends CMNode
{
    private int type;
    private CMNode node;

    CM1op(int type, CMNode node)
    {
        this.type = type;
        this.node = node;
    }

    /** the operator character */
    public int getType()
    {
        return type;
    }

    public CMNode getNode()
    {
        return node;
    }
}
