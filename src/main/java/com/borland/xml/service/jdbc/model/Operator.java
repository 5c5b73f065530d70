/*
 * Represents the text-only XML element "operator"; all text handling and marshalling come from
 * TextElement.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class Operator extends TextElement
{
    public static String _tagName = "operator";

    public Operator()
    {
    }

    public Operator(String text)
    {
        super(text);
    }

    /**
     * Fills a fresh Operator through TextElement.unmarshal and casts the returned object back.
     */
    public static Operator unmarshal(Element elem)
    {
        Operator __objOperator = (Operator)TextElement.unmarshal(elem, new Operator());
        return __objOperator;
    }

    public String get_TagName()
    {
        return _tagName;
    }
}
