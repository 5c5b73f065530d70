/*
 * Turns an object model into Java binding classes. The static helpers name the global property
 * file, give the default project properties and tell the file types of the toolkit apart.
 */
package com.borland.xml.toolkit.generator;

import java.io.File;

import com.borland.xml.toolkit.generator.property.Adapter;
import com.borland.xml.toolkit.generator.property.BxProperty;
import com.borland.xml.toolkit.generator.property.DomMappings;
import com.borland.xml.toolkit.generator.property.ParserClass;

public class Generator
{
	/** the global property file, read by XmlUtil when it starts */
	public static File getBxProFile()
	{
		return new File(getHomeDir(), "bxpro.xml");
	}

	public static File getHomeDir()
	{
		return new File(System.getProperty("user.home"));
	}

	/** default properties: the xerces DOM parser mapped to its JDOM adapter */
	public static BxProperty createDefaultBxProperty()
	{
		BxProperty bxp = new BxProperty();
		ParserClass parser = new ParserClass("org.apache.xerces.parsers.DOMParser");
		parser.setId("xerces");
		Adapter adapter = new Adapter();
		adapter.setParserClass(parser);
		adapter.setAdapterClassText("org.jdom.adapters.XercesDOMAdapter");
		bxp.setDomMappings(new DomMappings());
		bxp.getDomMappings().addAdapter(adapter);
		return bxp;
	}

	public static boolean isBxpFile(File file)
	{
		return file != null && isBxpFile(file.getName());
	}

	public static boolean isBxpFile(String name)
	{
		return hasExtension(name, "bxp");
	}

	public static boolean isBomFile(File file)
	{
		return file != null && isBomFile(file.getName());
	}

	public static boolean isBomFile(String name)
	{
		return hasExtension(name, "bom");
	}

	public static boolean isDtdFile(File file)
	{
		return file != null && isDtdFile(file.getName());
	}

	public static boolean isDtdFile(String name)
	{
		return hasExtension(name, "dtd");
	}

	private static boolean hasExtension(String name, String ext)
	{
		return name != null && name.toLowerCase().endsWith("." + ext);
	}
}
