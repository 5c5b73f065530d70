/*
 * Turns an object model into Java binding classes: one MetaClass (source and file name) per class
 * or interface, written under the output directory in package folders, as each package's write
 * policy allows. The naming table and output directory come from the project properties given to
 * renameClass(BxProperty), else from the global property file. A template directory may hold, for
 * a class or interface, a file Name.tmp whose members are added to its body; the custom template
 * directory overrides it. The static helpers name the global property file, give the default
 * project properties and tell the file types of the toolkit apart.
 */
package com.borland.xml.toolkit.generator;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.borland.xml.toolkit.InvalidDirectoryException;
import com.borland.xml.toolkit.XmlUtil;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;
import com.borland.xml.toolkit.generator.property.Adapter;
import com.borland.xml.toolkit.generator.property.BxProperty;
import com.borland.xml.toolkit.generator.property.DomMappings;
import com.borland.xml.toolkit.generator.property.ParserClass;

public class Generator extends DataModel
{
	/** the generation failed */
	public static class GeneratorException extends Exception
	{
		public GeneratorException()
		{
			super();
		}

		public GeneratorException(String msg)
		{
			super(msg);
		}
	}

	static final String TEMPLATE_EXTENSION = ".tmp";

	private BxProperty bxProperty;
	private Map templates = new HashMap();
	private Map customTemplates = new HashMap();

	/** a blank model: a text root class (DataModel adds the default package) */
	public Generator() throws MissingRootClassException, InvalidDirectoryException, GeneratorException
	{
		super(blankModel());
	}

	public Generator(ObjectModel om) throws MissingRootClassException, GeneratorException
	{
		super(om);
	}

	/** the model of a .bom file */
	public Generator(File bom) throws MissingRootClassException, InvalidDirectoryException, GeneratorException
	{
		super(readBom(bom));
	}

	private static ObjectModel blankModel()
	{
		ObjectModel om = new ObjectModel();
		om.setDtd(new com.borland.xml.toolkit.generator.model.Dtd());
		_Class root = new _Class();
		root.setNameText("RootElement");
		root.setTagNameText("root-element");
		root.setContentModelText("(#PCDATA)");
		root.setPackageRefNameText(DEFAULT_PACKAGE_REF);
		om.add_Class(root);
		om.setRootClassText("RootElement");
		return om;
	}

	private static ObjectModel readBom(File bom) throws GeneratorException
	{
		if (bom == null || !bom.isFile())
			throw new GeneratorException("no such file: " + bom);
		ObjectModel om;
		try
		{
			om = ObjectModel.unmarshal(bom);
		}
		catch (RuntimeException e)
		{
			throw new GeneratorException("cannot read " + bom + ": " + e);
		}
		if (om == null)
			throw new GeneratorException("not an object model: " + bom);
		return om;
	}

	/*
	 * generation
	 */

	public MetaClass generateMetaClass(_Class cls) throws GeneratorException
	{
		if (cls == null || cls.getNameText() == null || cls.getNameText().length() == 0)
			throw new GeneratorException("a class without a name");
		try
		{
			String source = newWriter().write(cls);
			return new MetaClass(cls, getFilePath(getPackageName(cls), cls.getNameText()), getOutputDirectory(), source);
		}
		catch (RuntimeException e)
		{
			throw new GeneratorException("cannot generate " + cls.getNameText() + ": " + e);
		}
	}

	public MetaClass generateMetaClass(_Interface intf) throws GeneratorException
	{
		if (intf == null || intf.getNameText() == null || intf.getNameText().length() == 0)
			throw new GeneratorException("an interface without a name");
		try
		{
			String source = newWriter().write(intf);
			return new MetaClass(intf, getFilePath(getPackageName(intf), intf.getNameText()), getOutputDirectory(), source);
		}
		catch (RuntimeException e)
		{
			throw new GeneratorException("cannot generate " + intf.getNameText() + ": " + e);
		}
	}

	/** writes every interface and class under the output directory */
	public void generate() throws GeneratorException
	{
		File outDir = getOutputDirectory();
		if (!outDir.isDirectory() && !outDir.mkdirs())
			throw new GeneratorException("cannot create the output directory " + outDir);
		_Interface[] interfaces = getInterfaces();
		for (int i = 0; i < interfaces.length; i++)
			write(generateMetaClass(interfaces[i]), interfaces[i].getPackageRefNameText());
		_Class[] classes = getClasses();
		for (int i = 0; i < classes.length; i++)
			write(generateMetaClass(classes[i]), classes[i].getPackageRefNameText());
	}

	// an existing file is kept unless its package's write policy is overwrite
	private void write(MetaClass mc, String packageRef) throws GeneratorException
	{
		File file = mc.getFile();
		if (file.exists() && !OVERWRITE.equals(getWritePolicy(packageRef)))
			return;
		mc.toString(file);
	}

	private SourceWriter newWriter()
	{
		BxPropertyHelper h = new BxPropertyHelper(getBxProperty());
		String[] naming = { h.getSinglePrefix(), h.getSingleSuffix(), h.getMorePrefix(), h.getMoreSuffix(),
			h.getAttributePrefix(), h.getAttributeSuffix() };
		Map all = new HashMap(templates);
		all.putAll(customTemplates);
		return new SourceWriter(this, naming, h.getDefaultPcdataProperty(), all);
	}

	/** the project properties in use: those given to renameClass(BxProperty), else the global ones */
	private BxProperty getBxProperty()
	{
		return (bxProperty != null ? bxProperty : XmlUtil.getBxProperty());
	}

	/** the output directory of the properties, else OUTPUT_DIR, else the current directory */
	private File getOutputDirectory()
	{
		String dir = getBxProperty().getOutputDirectoryText();
		if (dir == null || dir.length() == 0)
			dir = System.getProperty("OUTPUT_DIR");
		if (dir == null || dir.length() == 0)
			dir = System.getProperty("user.dir");
		return new File(dir);
	}

	/*
	 * project properties and templates
	 */

	/**
	 * Takes these project properties for the next generations and renames the classes their
	 * class-name mappings name (by class or element name). True if a class was renamed.
	 */
	public boolean renameClass(BxProperty bxp)
	{
		if (bxp == null)
			return false;
		bxProperty = bxp;
		boolean changed = false;
		Map map = new BxPropertyHelper(bxp).getMappingMap();
		for (Iterator it = map.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry) it.next();
			_Class cls = findClass((String) e.getKey());
			if (cls == null)
				cls = findClassByTag((String) e.getKey());
			if (cls != null && renameClass(cls, (String) e.getValue()))
				changed = true;
		}
		if (changed)
			refresh();
		return changed;
	}

	private _Class findClassByTag(String tag)
	{
		_Class[] classes = getClasses();
		for (int i = 0; i < classes.length; i++)
		{
			if (tag.equals(classes[i].getTagNameText()))
				return classes[i];
		}
		return null;
	}

	/** reads the templates (Name.tmp) of the directory */
	public void setTemplateDir(String dir) throws InvalidDirectoryException, IOException
	{
		templates = readTemplates(dir);
	}

	/** reads the custom templates of the directory; they take the place of the standard ones */
	public void loadTemplate(String customDir) throws InvalidDirectoryException, IOException
	{
		customTemplates = readTemplates(customDir);
	}

	private static Map readTemplates(String dir) throws InvalidDirectoryException, IOException
	{
		File d = (dir == null ? null : new File(dir));
		if (d == null || !d.isDirectory())
			throw new InvalidDirectoryException(dir);
		Map map = new HashMap();
		File[] files = d.listFiles();
		for (int i = 0; i < files.length; i++)
		{
			String name = files[i].getName();
			if (!files[i].isFile() || !name.endsWith(TEMPLATE_EXTENSION))
				continue;
			StringBuffer text = new StringBuffer();
			Reader in = new FileReader(files[i]);
			try
			{
				char[] buf = new char[4096];
				for (int n; (n = in.read(buf)) > 0;)
					text.append(buf, 0, n);
			}
			finally
			{
				in.close();
			}
			map.put(name.substring(0, name.length() - TEMPLATE_EXTENSION.length()), text.toString());
		}
		return map;
	}

	/*
	 * static helpers
	 */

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
