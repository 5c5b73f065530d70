/*
 * Text leaf <package-name> of the object model (.bom) binding: a package's Java package name ("." for none).
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class PackageName extends TextElement
{
	public static String _tagName = "package-name";
	public PackageName() {}
	public PackageName(String text)
	{
		super(text);
	}

	public static PackageName unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		PackageName __objPackageName = (PackageName) TextElement.unmarshal(elem, new PackageName());
		return __objPackageName;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
