/*
 * Represents the text-only XML element "public-id"; all text handling and marshalling come from
 * TextElement.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class PublicId extends TextElement
{
    public static String _tagName = "public-id";

    public PublicId()
    {
    }

    public PublicId(String text)
    {
        super(text);
    }

    /**
     * Fills a fresh PublicId through TextElement.unmarshal and casts the returned object back.
     */
    public static PublicId unmarshal(Element elem)
    {
        PublicId __objPublicId = (PublicId)TextElement.unmarshal(elem, new PublicId());
        return __objPublicId;
    }

    public String get_TagName()
    {
        return _tagName;
    }
}
