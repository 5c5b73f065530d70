/*
 * One generated compilation unit: the source of a class or an interface of the object model and
 * the path of its file relative to the output directory ("pkg/dirs/Name.java").
 */
package com.borland.xml.toolkit.generator;

import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class MetaClass
{
	private final _Class cls;
	private final _Interface intf;
	private final String fileName;
	private final File outputDir;
	private final String source;

	MetaClass(_Class cls, String fileName, File outputDir, String source)
	{
		this.cls = cls;
		this.intf = null;
		this.fileName = fileName;
		this.outputDir = outputDir;
		this.source = source;
	}

	MetaClass(_Interface intf, String fileName, File outputDir, String source)
	{
		this.cls = null;
		this.intf = intf;
		this.fileName = fileName;
		this.outputDir = outputDir;
		this.source = source;
	}

	/** the path relative to the output directory */
	public String getFileName()
	{
		return fileName;
	}

	/** the file under the output directory */
	public File getFile()
	{
		return new File(outputDir, fileName);
	}

	public boolean isClass()
	{
		return cls != null;
	}

	public _Class get_Class()
	{
		return cls;
	}

	public _Interface get_Interface()
	{
		return intf;
	}

	/** the Java source */
	public String toString()
	{
		return source;
	}

	/** writes the source to the file, making its folder if needed */
	public void toString(File file) throws Generator.GeneratorException
	{
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs())
			throw new Generator.GeneratorException("cannot create the directory " + dir);
		Writer out = null;
		try
		{
			out = new FileWriter(file);
			out.write(source);
			out.close();
			out = null;
		}
		catch (IOException e)
		{
			throw new Generator.GeneratorException("cannot write " + file + ": " + e.getMessage());
		}
		finally
		{
			try
			{
				if (out != null)
					out.close();
			}
			catch (IOException e)
			{
			}
		}
	}
}
