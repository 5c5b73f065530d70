/*
 * Wraps the column-type element as an Integer value. unmarshal fills a fresh ColumnType through
 * IntegerElement.unmarshal and casts the returned object back, and get_TagName gives its tag.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.IntegerElement;

public class ColumnType extends IntegerElement
{
	public static String _tagName = "column-type";
	public ColumnType() {}
	public ColumnType(Integer value)
	{
		super(value);
	}

	public static ColumnType unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		ColumnType __objColumnType = (ColumnType) IntegerElement.unmarshal(elem, new ColumnType());
		return __objColumnType;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
