/*
 * Wraps the text-only element-parent-name element. unmarshal fills a fresh ElementParentName
 * through TextElement.unmarshal and casts the result back, and get_TagName names the tag used when
 * marshalling.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.TextElement;

public class ElementParentName extends TextElement
{
	public static String _tagName = "element-parent-name";
	public ElementParentName() {}
	public ElementParentName(String text)
	{
		super(text);
	}

	public static ElementParentName unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		ElementParentName __objElementParentName = (ElementParentName) TextElement.unmarshal(elem, new ElementParentName());
		return __objElementParentName;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
