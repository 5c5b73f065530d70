/*
 * Text leaf <interface-name> of the object model (.bom) binding: the name of an interface a class implements.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class InterfaceName extends TextElement
{
	public static String _tagName = "interface-name";
	public InterfaceName() {}
	public InterfaceName(String text)
	{
		super(text);
	}

	public static InterfaceName unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		InterfaceName __objInterfaceName = (InterfaceName) TextElement.unmarshal(elem, new InterfaceName());
		return __objInterfaceName;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
