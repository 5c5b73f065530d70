/*
 * Text leaf <system-id> of the object model (.bom) binding: the DTD's system identifier.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class SystemId extends TextElement
{
	public static String _tagName = "system-id";
	public SystemId() {}
	public SystemId(String text)
	{
		super(text);
	}

	public static SystemId unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		SystemId __objSystemId = (SystemId) TextElement.unmarshal(elem, new SystemId());
		return __objSystemId;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
