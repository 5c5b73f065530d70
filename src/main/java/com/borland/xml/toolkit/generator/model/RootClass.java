/*
 * Text leaf <root-class> of the object model (.bom) binding: the name of the model's root class.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class RootClass extends TextElement
{
	public static String _tagName = "root-class";
	public RootClass() {}
	public RootClass(String text)
	{
		super(text);
	}

	public static RootClass unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		RootClass __objRootClass = (RootClass) TextElement.unmarshal(elem, new RootClass());
		return __objRootClass;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
