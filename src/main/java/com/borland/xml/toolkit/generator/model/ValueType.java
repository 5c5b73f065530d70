/*
 * Text leaf <value-type> of the object model (.bom) binding: the Java value type of a text class or attribute.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class ValueType extends TextElement
{
	public static String _tagName = "value-type";
	public ValueType() {}
	public ValueType(String text)
	{
		super(text);
	}

	public static ValueType unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		ValueType __objValueType = (ValueType) TextElement.unmarshal(elem, new ValueType());
		return __objValueType;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
