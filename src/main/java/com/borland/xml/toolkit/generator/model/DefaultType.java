/*
 * Text leaf <default-type> of the object model (.bom) binding: an attribute's default kind (#FIXED, #REQUIRED, #IMPLIED).
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class DefaultType extends TextElement
{
	public static String _tagName = "default-type";
	public DefaultType() {}
	public DefaultType(String text)
	{
		super(text);
	}

	public static DefaultType unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		DefaultType __objDefaultType = (DefaultType) TextElement.unmarshal(elem, new DefaultType());
		return __objDefaultType;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
