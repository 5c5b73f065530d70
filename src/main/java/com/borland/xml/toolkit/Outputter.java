/*
 * Serialization settings for writing a document: indent, newlines, encoding and whether the
 * encoding and the XML declaration are printed. XmlUtil hands getObject to JDOM for the output.
 */
package com.borland.xml.toolkit;

import org.jdom.output.XMLOutputter;

public class Outputter
{
	private XMLOutputter outputter;

	public Outputter()
	{ this(XmlUtil.getDefaultIndent()); }

	public Outputter(String indent)
	{ this(indent, "UTF-8"); }

	public Outputter(String indent, String encoding)
	{ this(indent, true, encoding, true, true); }

	public Outputter(String indent, boolean newlines, String encoding, boolean printEncoding, boolean printDeclaration)
	{
		outputter = new XMLOutputter(indent, newlines, encoding);
		setPrintEncoding(printEncoding);
		setPrintXMLDeclaration(printDeclaration);
	}

	protected XMLOutputter getObject()
	{ return outputter; }

	public void setIndent(String indent)
	{ outputter.setIndent(indent); }

	public void setIndentSize(int size)
	{ outputter.setIndentSize(size); }

	public void setNewlines(boolean newlines)
	{ outputter.setNewlines(newlines); }

	public void setEncoding(String encoding)
	{ outputter.setEncoding(encoding); }

	public void setPrintEncoding(boolean printEncoding)
	{ outputter.setOmitEncoding(!printEncoding); }

	public void setPrintXMLDeclaration(boolean printDeclaration)
	{ outputter.setSuppressDeclaration(!printDeclaration); }
}
