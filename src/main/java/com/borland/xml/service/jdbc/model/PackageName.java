/*
 * Represents the text-only XML element "package-name"; TextElement supplies all text storage and
 * marshalling.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class PackageName extends TextElement
{
    public static String _tagName = "package-name";

    public PackageName()
    {
    }

    public PackageName(String text)
    {
        super(text);
    }

    /**
     * Fills a fresh PackageName through TextElement.unmarshal and casts the returned object back.
     */
    public static PackageName unmarshal(Element elem)
    {
        PackageName __objPackageName = (PackageName)TextElement.unmarshal(elem, new PackageName());
        return __objPackageName;
    }

    public String get_TagName()
    {
        return _tagName;
    }
}
