/*
 * Text leaf <operator> of the object model (.bom) binding: a child's or either's occurrence operator (optional, zero-or-more, one-or-more).
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class Operator extends TextElement
{
	public static String _tagName = "operator";
	public Operator() {}
	public Operator(String text)
	{
		super(text);
	}

	public static Operator unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		Operator __objOperator = (Operator) TextElement.unmarshal(elem, new Operator());
		return __objOperator;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
