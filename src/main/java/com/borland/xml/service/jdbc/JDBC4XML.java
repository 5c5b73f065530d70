/*
 * Builds the binding classes of a model whose classes are mapped to tables: the Generator gives each
 * class's source, the template cover.tmp adds its database export code, and the sources are written
 * to the project's output directory. Loading this class does nothing else (the IDE loads it only to
 * see that the JDBC service is there).
 */
package com.borland.xml.service.jdbc;

import com.borland.xml.service.jdbc.model.Classes;
import com.borland.xml.service.jdbc.model.ObjectModel;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.MetaClass;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;
import com.borland.xml.toolkit.ide.BxModel;
import com.borland.xml.toolkit.ide.BxModelManager;
import com.borland.xml.toolkit.ide.event.BuildEvent;
import com.borland.xml.toolkit.ide.event.BuildListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class JDBC4XML
{
	/**
	 * Remembers the mapped model om for the later builds of the project whose generator is gen:
	 * they go through generate(gen, om).
	 */
	public static void setCallBack(Generator gen, final ObjectModel om)
	{
		BxModel bxModel = BxModelManager.getBxModel();
		if (bxModel == null || bxModel.getGenerator() != gen)
			return;
		bxModel.setBuildListener(new BuildListener()
		{
			public void generate(BuildEvent evt)
			{
				try
				{
					JDBC4XML.generate(((BxModel) evt.getSource()).getGenerator(), om);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Writes every interface and class of gen to the output directory, each class that om maps
	 * with its export code.
	 */
	public static void generate(Generator gen, ObjectModel om) throws Exception
	{
		File outDir = BxModelManager.getInstance().getOutputDirectory();
		TemplateManager tm = new TemplateManager(om);
		_Interface[] interfaces = gen.getInterfaces();
		for (int i = 0; i < interfaces.length; i++)
			write(gen, outDir, gen.getPackageName(interfaces[i]), gen.generateMetaClass(interfaces[i]), "");
		_Class[] classes = gen.getClasses();
		for (int i = 0; i < classes.length; i++)
		{
			Classes c = tm.getClassbyName(classes[i].getNameText());
			String code = (c == null) ? "" : tm.ChooseTemplateByURL(c, "cover.tmp").CreateFromTemp();
			write(gen, outDir, gen.getPackageName(classes[i]), gen.generateMetaClass(classes[i]), code);
		}
	}

	/**
	 * Writes the source of mc, with code put before the closing brace of its class.
	 */
	static void write(Generator gen, File outDir, String packageName, MetaClass mc, String code) throws IOException
	{
		if (mc == null)
			return;
		if (!gen.makeDirs(outDir, packageName))
			throw new IOException("cannot create the directory of package " + packageName);
		String src = mc.toString();
		int end = src.lastIndexOf('}');
		Writer out = new FileWriter(new File(outDir, mc.getFileName()));
		out.write(src.substring(0, end) + code + src.substring(end));
		out.close();
	}
}
