/*
 * Text leaf <action> of the object model (.bom) binding: one action of the validation policy.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class Action extends TextElement
{
	public static String _tagName = "action";
	public Action() {}
	public Action(String text)
	{
		super(text);
	}

	public static Action unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		Action __objAction = (Action) TextElement.unmarshal(elem, new Action());
		return __objAction;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
