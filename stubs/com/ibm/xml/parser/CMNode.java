/*
 * Stand-in for the third-party XML parser (com.ibm.xml.parser), which cannot be had. Only what
 * DTD2XML uses is here; the parsing is done by com.wutka.dtd (dtdparser).
 *
 * A node of a content model tree: CM1op, CM2op or CMLeaf.
 */
package com.ibm.xml.parser;

public abstract class CMNode
{
}
