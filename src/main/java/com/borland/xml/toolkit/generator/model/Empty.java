/*
 * Flag element <empty/> of the object model (.bom) binding: marks a class whose element is EMPTY.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.EmptyElement;

public class Empty extends EmptyElement
{
	public static String _tagName = "empty";
	public Empty() {}
	public Empty(boolean state)
	{
		super(state);
	}

	public static Empty unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		Empty __objEmpty = (Empty) EmptyElement.unmarshal(elem, new Empty());
		return __objEmpty;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
