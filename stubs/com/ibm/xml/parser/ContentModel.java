/*
 * Stand-in for the third-party XML parser (com.ibm.xml.parser), which cannot be had. Only what
 * DTD2XML uses is here; the parsing is done by com.wutka.dtd (dtdparser).
 *
 * The content model of an element: its text (EMPTY, ANY or a parenthesized model) and its tree.
 */
package com.ibm.xml.parser;

import java.util.ArrayList;
import java.util.List;

import com.wutka.dtd.DTDAny;
import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDChoice;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDEmpty;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDMixed;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDPCData;

public class ContentModel
{
    private DTDItem content;

    ContentModel(DTDItem content)
    {
        this.content = content;
    }

    /**
     * The tree of the model; null for EMPTY and ANY. Sequences and choices of more than two
     * particles become left-nested CM2ops; #PCDATA is left out of mixed content.
     */
    public CMNode getContentModelNode()
    {
        if (content instanceof DTDEmpty || content instanceof DTDAny)
            return null;
        return toNode(content);
    }

    public String toString()
    {
        if (content instanceof DTDEmpty)
            return "EMPTY";
        if (content instanceof DTDAny)
            return "ANY";
        StringBuffer sb = new StringBuffer();
        append(content, sb);
        return sb.toString();
    }

    private static CMNode toNode(DTDItem item)
    {
        CMNode node;
        if (item instanceof DTDName)
            node = new CMLeaf(((DTDName) item).getValue());
        else if (item instanceof DTDContainer)
        {
            DTDItem[] items = ((DTDContainer) item).getItems();
            List nodes = new ArrayList();
            for (int i = 0; i < items.length; i++)
            {
                if (item instanceof DTDMixed && items[i] instanceof DTDPCData)
                    continue;
                nodes.add(toNode(items[i]));
            }
            if (nodes.isEmpty())
                return new CMLeaf("#PCDATA");
            int type = item instanceof DTDChoice || item instanceof DTDMixed ? '|' : ',';
            node = (CMNode) nodes.get(0);
            for (int i = 1; i < nodes.size(); i++)
                node = new CM2op(type, node, (CMNode) nodes.get(i));
        }
        else
            node = new CMLeaf("#PCDATA");

        int op = operator(item.getCardinal());
        return op == 0 ? node : new CM1op(op, node);
    }

    private static int operator(DTDCardinal cardinal)
    {
        if (DTDCardinal.ZEROMANY.equals(cardinal))
            return '*';
        if (DTDCardinal.ONEMANY.equals(cardinal))
            return '+';
        if (DTDCardinal.OPTIONAL.equals(cardinal))
            return '?';
        return 0;
    }

    private static void append(DTDItem item, StringBuffer sb)
    {
        if (item instanceof DTDName)
            sb.append(((DTDName) item).getValue());
        else if (item instanceof DTDPCData)
            sb.append("#PCDATA");
        else if (item instanceof DTDContainer)
        {
            char separator = item instanceof DTDChoice || item instanceof DTDMixed ? '|' : ',';
            DTDItem[] items = ((DTDContainer) item).getItems();
            sb.append('(');
            for (int i = 0; i < items.length; i++)
            {
                if (i > 0)
                    sb.append(separator);
                append(items[i], sb);
            }
            sb.append(')');
        }
        int op = operator(item.getCardinal());
        if (op != 0)
            sb.append((char) op);
    }
}
