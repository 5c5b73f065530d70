/*
 * Text leaf <property-name> of the object model (.bom) binding: the property name used for a text class or attribute.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class PropertyName extends TextElement
{
	public static String _tagName = "property-name";
	public PropertyName() {}
	public PropertyName(String text)
	{
		super(text);
	}

	public static PropertyName unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		PropertyName __objPropertyName = (PropertyName) TextElement.unmarshal(elem, new PropertyName());
		return __objPropertyName;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
