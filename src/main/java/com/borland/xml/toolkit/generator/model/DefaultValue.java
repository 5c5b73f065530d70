/*
 * Text leaf <default-value> of the object model (.bom) binding: an attribute's default value.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class DefaultValue extends TextElement
{
	public static String _tagName = "default-value";
	public DefaultValue() {}
	public DefaultValue(String text)
	{
		super(text);
	}

	public static DefaultValue unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		DefaultValue __objDefaultValue = (DefaultValue) TextElement.unmarshal(elem, new DefaultValue());
		return __objDefaultValue;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
