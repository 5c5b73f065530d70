/*
 * Text leaf <public-id> of the object model (.bom) binding: the DTD's public identifier.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class PublicId extends TextElement
{
	public static String _tagName = "public-id";
	public PublicId() {}
	public PublicId(String text)
	{
		super(text);
	}

	public static PublicId unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		PublicId __objPublicId = (PublicId) TextElement.unmarshal(elem, new PublicId());
		return __objPublicId;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
