/*
 * Represents the text-only XML element "property-name"; TextElement supplies all text storage and
 * marshalling.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class PropertyName extends TextElement
{
    public static String _tagName = "property-name";

    public PropertyName()
    {
    }

    public PropertyName(String text)
    {
        super(text);
    }

    /**
     * Fills a fresh PropertyName through TextElement.unmarshal and casts the returned object back
     * to this type.
     */
    public static PropertyName unmarshal(Element elem)
    {
        PropertyName __objPropertyName = (PropertyName)TextElement.unmarshal(elem, new PropertyName());
        return __objPropertyName;
    }

    public String get_TagName()
    {
        return _tagName;
    }
}
