/*
 * Text leaf <type> of the object model (.bom) binding: an attribute's declared type.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class Type extends TextElement
{
	public static String _tagName = "type";
	public Type() {}
	public Type(String text)
	{
		super(text);
	}

	public static Type unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		Type __objType = (Type) TextElement.unmarshal(elem, new Type());
		return __objType;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
