/*
 * Text leaf <write-policy> of the object model (.bom) binding: a package's write policy (e.g. overwrite).
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class WritePolicy extends TextElement
{
	public static String _tagName = "write-policy";
	public WritePolicy() {}
	public WritePolicy(String text)
	{
		super(text);
	}

	public static WritePolicy unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		WritePolicy __objWritePolicy = (WritePolicy) TextElement.unmarshal(elem, new WritePolicy());
		return __objWritePolicy;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
