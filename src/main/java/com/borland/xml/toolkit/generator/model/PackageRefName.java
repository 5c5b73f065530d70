/*
 * Text leaf <package-ref-name> of the object model (.bom) binding: the key by which classes and interfaces refer to a package.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.TextElement;

public class PackageRefName extends TextElement
{
	public static String _tagName = "package-ref-name";
	public PackageRefName() {}
	public PackageRefName(String text)
	{
		super(text);
	}

	public static PackageRefName unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		PackageRefName __objPackageRefName = (PackageRefName) TextElement.unmarshal(elem, new PackageRefName());
		return __objPackageRefName;
	}
	public String get_TagName()
	{
		return _tagName;
	}
}
