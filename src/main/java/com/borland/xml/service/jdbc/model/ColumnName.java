/*
 * Wraps the text-only column-name element. unmarshal fills a fresh ColumnName through
 * TextElement.unmarshal and casts the result back, and get_TagName supplies its tag.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.TextElement;

public class ColumnName extends TextElement
{
	public static String _tagName = "column-name";
	public ColumnName() {}
	public ColumnName(String text)
	{
		super(text);
	}

	public static ColumnName unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		ColumnName __objColumnName = (ColumnName) TextElement.unmarshal(elem, new ColumnName());
		return __objColumnName;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
