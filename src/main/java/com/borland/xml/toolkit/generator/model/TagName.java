/*
 * Text leaf <tag-name> of the object model (.bom) binding: the XML tag a class binds.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class TagName extends TextElement
{
	public static String _tagName = "tag-name";
	public TagName() {}
	public TagName(String text)
	{
		super(text);
	}

	public static TagName unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		TagName __objTagName = (TagName) TextElement.unmarshal(elem, new TagName());
		return __objTagName;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
