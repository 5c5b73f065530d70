/*
 * Stand-in for the third-party XML parser (com.ibm.xml.parser), which cannot be had. Only what
 * DTD2XML uses is here; the parsing is done by com.wutka.dtd (dtdparser).
 *
 * A parsed DTD. Elements and attributes come in the order they are declared.
 */
package com.ibm.xml.parser;

import java.util.Enumeration;
import java.util.Vector;

import com.wutka.dtd.DTDAny;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDEmpty;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDMixed;

public class DTD
{
    private com.wutka.dtd.DTD dtd;

    DTD(com.wutka.dtd.DTD dtd)
    {
        this.dtd = dtd;
    }

    /** ElementDecls of the declared elements */
    public Enumeration getElementDeclarations()
    {
        Vector result = new Vector();
        Vector elements = dtd.getItemsByType(DTDElement.class);
        for (int i = 0; i < elements.size(); i++)
            result.addElement(new ElementDecl(((DTDElement) elements.elementAt(i)).getName()));
        return result.elements();
    }

    /** null if the element is not declared */
    public ContentModel getContentModel(String elementName)
    {
        DTDItem content = getContent(elementName);
        return content == null ? null : new ContentModel(content);
    }

    /** 1 EMPTY, 2 ANY, 3 mixed or #PCDATA, 4 element content; 0 if not declared */
    public int getContentType(String elementName)
    {
        DTDItem content = getContent(elementName);
        if (content == null)
            return 0;
        if (content instanceof DTDEmpty)
            return 1;
        if (content instanceof DTDAny)
            return 2;
        if (content instanceof DTDMixed)
            return 3;
        return 4;
    }

    /** AttDefs of the element; an attribute declared twice keeps its first declaration */
    public Enumeration getAttributeDeclarations(String elementName)
    {
        Vector result = new Vector();
        Vector names = new Vector();
        Vector attlists = dtd.getItemsByType(DTDAttlist.class);
        for (int i = 0; i < attlists.size(); i++)
        {
            DTDAttlist attlist = (DTDAttlist) attlists.elementAt(i);
            if (!elementName.equals(attlist.getName()))
                continue;
            DTDAttribute[] attributes = attlist.getAttribute();
            for (int j = 0; j < attributes.length; j++)
            {
                if (names.contains(attributes[j].getName()))
                    continue;
                names.addElement(attributes[j].getName());
                result.addElement(new AttDef(attributes[j]));
            }
        }
        return result.elements();
    }

    private DTDItem getContent(String elementName)
    {
        DTDElement element = (DTDElement) dtd.elements.get(elementName);
        return element == null ? null : element.getContent();
    }
}
