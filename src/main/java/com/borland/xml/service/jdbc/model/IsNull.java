/*
 * Wraps the isNull element as a Boolean value. unmarshal fills a fresh IsNull through
 * BooleanElement.unmarshal and casts the result back, and get_TagName supplies its tag.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.BooleanElement;

public class IsNull extends BooleanElement
{
	public static String _tagName = "isNull";
	public IsNull() {}
	public IsNull(Boolean value)
	{
		super(value);
	}

	public static IsNull unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		IsNull __objIsNull = (IsNull) BooleanElement.unmarshal(elem, new IsNull());
		return __objIsNull;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
