/*
 * Wraps a JDOM attribute so that Element can add and read attributes.
 */
package com.borland.xml.toolkit;

public class XmlAttribute
{
	private org.jdom.Attribute attribute;

	protected XmlAttribute(org.jdom.Attribute attribute)
	{
		if(attribute == null) throw(new InvalidParameterException());
		this.attribute = attribute;
	}

	protected org.jdom.Attribute getObject()
	{ return attribute; }

	public String getValue()
	{ return attribute.getValue(); }
}
