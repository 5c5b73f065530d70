/*
 * Represents the text-only XML element "package-ref-name"; TextElement supplies all text storage
 * and marshalling behaviour.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class PackageRefName extends TextElement
{
    public static String _tagName = "package-ref-name";

    public PackageRefName()
    {
    }

    public PackageRefName(String text)
    {
        super(text);
    }

    /**
     * Fills a fresh PackageRefName through TextElement.unmarshal and casts the returned object
     * back to this type.
     */
    public static PackageRefName unmarshal(Element elem)
    {
        PackageRefName __objPackageRefName = (PackageRefName)TextElement.unmarshal(elem, new PackageRefName());
        return __objPackageRefName;
    }

    public String get_TagName()
    {
        return _tagName;
    }
}
