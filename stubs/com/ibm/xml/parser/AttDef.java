/*
 * Stand-in for the third-party XML parser (com.ibm.xml.parser), which cannot be had. Only what
 * DTD2XML uses is here; the parsing is done by com.wutka.dtd (dtdparser).
 *
 * An attribute declaration, with the numeric codes DTD2XML expects.
 */
package com.ibm.xml.parser;

import java.util.Enumeration;
import java.util.Vector;

import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDDecl;
import com.wutka.dtd.DTDEnumeration;
import com.wutka.dtd.DTDNotationList;

public class AttDef
{
    private static final String[] TYPES =
        { "CDATA", "ID", "IDREF", "IDREFS", "ENTITY", "ENTITIES", "NMTOKEN", "NMTOKENS" };

    private DTDAttribute attribute;

    AttDef(DTDAttribute attribute)
    {
        this.attribute = attribute;
    }

    public String getName()
    {
        return attribute.getName();
    }

    /**
     * 1 CDATA, 2 ID, 3 IDREF, 4 IDREFS, 5 ENTITY, 6 ENTITIES, 7 NMTOKEN, 8 NMTOKENS;
     * 10 for a list of values (an enumeration, or a NOTATION list, given as its values).
     */
    public int getDeclaredType()
    {
        Object type = attribute.getType();
        for (int i = 0; i < TYPES.length; i++)
            if (TYPES[i].equals(type))
                return i + 1;
        return 10;
    }

    /** the values of a list type */
    public Enumeration elements()
    {
        Object type = attribute.getType();
        if (type instanceof DTDEnumeration)
            return ((DTDEnumeration) type).getItemsVec().elements();
        if (type instanceof DTDNotationList)
            return ((DTDNotationList) type).getItemsVec().elements();
        return new Vector().elements();
    }

    /** 1 #FIXED, 2 #REQUIRED, 3 #IMPLIED, -1 for a plain default value */
    public int getDefaultType()
    {
        DTDDecl decl = attribute.getDecl();
        if (DTDDecl.FIXED.equals(decl))
            return 1;
        if (DTDDecl.REQUIRED.equals(decl))
            return 2;
        if (DTDDecl.IMPLIED.equals(decl))
            return 3;
        return -1;
    }

    /** null if there is none */
    public String getDefaultStringValue()
    {
        return attribute.getDefaultValue();
    }
}
