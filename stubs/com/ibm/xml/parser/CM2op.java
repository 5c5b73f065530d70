/*
 * Stand-in for the third-party XML parser (com.ibm.xml.parser), which cannot be had. Only what
 * DTD2XML uses is here; the parsing is done by com.wutka.dtd (dtdparser).
 *
 * Two content particles joined by ',' (sequence) or '|' (choice).
 */
package com.ibm.xml.parser;

public class CM2op extends CMNode
{
    private int type;
    private CMNode left;
    private CMNode right;

    CM2op(int type, CMNode left, CMNode right)
    {
        this.type = type;
        this.left = left;
        this.right = right;
    }

    /** the operator character */
    public int getType()
    {
        return type;
    }

    public CMNode getLeft()
    {
        return left;
    }

    public CMNode getRight()
    {
        return right;
    }
}
