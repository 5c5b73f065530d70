/*
 * Text leaf <name> of the object model (.bom) binding: the name of a class, interface, child or attribute.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class Name extends TextElement
{
	public static String _tagName = "name";
	public Name() {}
	public Name(String text)
	{
		super(text);
	}

	public static Name unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		Name __objName = (Name) TextElement.unmarshal(elem, new Name());
		return __objName;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
