/*
 * Text leaf <content-model> of the object model (.bom) binding: a class's DTD content model text.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class ContentModel extends TextElement
{
	public static String _tagName = "content-model";
	public ContentModel() {}
	public ContentModel(String text)
	{
		super(text);
	}

	public static ContentModel unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		ContentModel __objContentModel = (ContentModel) TextElement.unmarshal(elem, new ContentModel());
		return __objContentModel;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
