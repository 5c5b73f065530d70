/*
 * The generator's jobs: classes generated from a DTD model compile and round-trip a sample
 * document of that DTD; one class or interface gives its source; the model edits the IDE makes,
 * with the class-name mappings of a .bxp.
 */
package com.borland.xml.toolkit.generator;

import static org.junit.Assert.*;

import com.borland.xml.toolkit.ElementError;
import com.borland.xml.toolkit.ErrorList;
import com.borland.xml.toolkit.OrErrorList;
import com.borland.xml.toolkit.XmlObject;
import com.borland.xml.toolkit.XmlUtil;
import com.borland.xml.toolkit.generator.model.Child;
import com.borland.xml.toolkit.generator.model.InterfaceName;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;
import com.borland.xml.toolkit.generator.property.BxProperty;

import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The DTD is turned into a model, then into Java sources, which are compiled and loaded; the other
 * tests build models by hand through the Generator API.
 */
public class GeneratorTest
{
	/**
	 * Mixes a starred child, a one-or-more choice, a recursive category, and an EMPTY flag with an
	 * IMPLIED enumerated attribute.
	 */
	static final String DTD = "<!ELEMENT shop (name, address*, (item | bundle)+, category)>\n"
		+ "<!ATTLIST shop id ID #REQUIRED>\n"
		+ "<!ELEMENT name (#PCDATA)>\n"
		+ "<!ELEMENT address (#PCDATA)>\n"
		+ "<!ELEMENT item (name, qty?, flag?)>\n"
		+ "<!ELEMENT qty (#PCDATA)>\n"
		+ "<!ELEMENT flag EMPTY>\n"
		+ "<!ATTLIST flag kind (new|old) #IMPLIED>\n"
		+ "<!ELEMENT bundle (item+)>\n"
		+ "<!ELEMENT category (name, category*)>\n";

	/**
	 * Each test gets its own folder, deleted when the test ends.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void generatedClassesRoundTripASampleDocument() throws Exception
	{
		File dtd = tmp.newFile("shop.dtd");
		Files.write(dtd.toPath(), DTD.getBytes("UTF-8"));
		DTD2XML dx = new DTD2XML();
		// generate parses the DTD and builds the model that getRoot returns; it is saved as a .bom
		// because Generator reads its model from a file.
		dx.generate(dtd, "shop");
		File bom = tmp.newFile("shop.bom");
		dx.getRoot().marshal(bom);

		Generator gen = new Generator(bom);
		// Sources go into package shop.model, hence the shop/model folder and the class name
		// shop.model.Shop below.
		gen.getDefaultPackage().setPackageNameText("shop.model");
		gen.findClass("Qty").setValueTypeText("Integer");
		File out = tmp.newFolder("out");
		// generate takes its output folder from this system property; clearing it in finally keeps
		// it from reaching other tests.
		System.setProperty("OUTPUT_DIR", out.getPath());
		try
		{
			gen.generate();
		}
		finally
		{
			System.clearProperty("OUTPUT_DIR");
		}

		File pkg = new File(out, "shop/model");
		List<String> args = new ArrayList<String>();
		args.add("-nowarn");
		args.add("-d");
		args.add(out.getPath());
		args.add("-cp");
		// The test's own class path lets the generated sources find the toolkit classes; javac
		// returns 0 only when every file compiles, and the system compiler is available only on a
		// JDK.
		args.add(System.getProperty("java.class.path"));
		for (File f : pkg.listFiles())
			args.add(f.getPath());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));

		File xml = tmp.newFile("shop.xml");
		XmlUtil.generateXmlFromDtd(xml, dtd, "shop");
		// The test's class loader is the parent, so XmlObject is the same class for the loaded
		// code and for the cast below.
		URLClassLoader loader = new URLClassLoader(new URL[] { out.toURI().toURL() }, getClass().getClassLoader());
		Class root = loader.loadClass("shop.model.Shop");
		// unmarshal is static, hence the null target.
		XmlObject shop = (XmlObject) root.getMethod("unmarshal", File.class).invoke(null, xml);
		// validate returns null when there are no errors.
		assertNull(shop.validate(false));
		Writer w = new StringWriter();
		root.getMethod("marshal", Writer.class).invoke(shop, w);
		assertEquals(new String(Files.readAllBytes(xml.toPath()), "UTF-8").trim(), w.toString().trim());

		// a missing required child, and a choice with no alternative
		root.getMethod("setName", loader.loadClass("shop.model.Name")).invoke(shop, new Object[] { null });
		// An empty item list leaves the one-or-more item-or-bundle choice with no alternative.
		root.getMethod("clearItemList").invoke(shop);
		ErrorList errors = shop.validate(false);
		// Two errors in content order: the missing name first, then the empty choice, whose text
		// ends with a newline.
		assertEquals(2, errors.size());
		assertEquals("shop/name", ((ElementError) errors.get(0)).toString());
		assertEquals("shop/item or shop/bundle\n", ((OrErrorList) errors.get(1)).toString());
	}

	@Test
	public void oneClassAndOneInterfaceGiveTheirSource() throws Exception
	{
		Generator gen = new Generator();
		// The reference string is what addPCDATAClass and add_Interface use to put their types
		// into package com.acme.
		gen.add_Package("ref-acme", "com.acme", null);
		_Interface named = gen.add_Interface("ref-acme", "Named");
		_Class title = gen.addPCDATAClass("ref-acme", "Title", "title");
		title.addInterfaceName(new InterfaceName("Named"));

		MetaClass mc = gen.generateMetaClass(title);
		assertTrue(mc.isClass());
		// The file name is the package path plus the class name.
		assertEquals("com/acme/Title.java", mc.getFileName());
		String src = mc.toString();
		assertTrue(src, src.startsWith("package com.acme;\n"));
		// A PCDATA class extends TextElement and lists its interface names after implements.
		assertTrue(src, src.contains("public class Title extends TextElement implements Named\n"));
		assertTrue(src, src.contains("public static String _tagName = \"title\";"));

		// For an interface isClass is false, and the source holds only the package line and an
		// empty body.
		mc = gen.generateMetaClass(named);
		assertFalse(mc.isClass());
		assertSame(named, mc.get_Interface());
		assertEquals("package com.acme;\n\npublic interface Named\n{\n}\n", mc.toString());
	}

	@Test
	public void modelEditsRenamesAndClassNameMappings() throws Exception
	{
		Generator gen = new Generator();
		gen.add_Package("ref-acme", "com.acme", null);
		_Class book = gen.addPCDATAClass("ref-acme", "Book", "book");
		_Class title = gen.addPCDATAClass("ref-acme", "Title", "title");
		gen.addEMPTYClass("ref-acme", "Flag", "flag");
		gen.add_Interface(null, "Named");
		// Once it has Title and Flag children, book counts as an element class, though it was
		// added as a PCDATA class.
		for (String name : new String[] { "Title", "Flag" })
		{
			Child c = new Child();
			c.setNameText(name);
			book.addChild(c);
		}
		assertTrue(gen.isElementClass(book));
		assertTrue(gen.isEmptyClass(gen.findClass("Flag")));
		assertTrue(gen.isTextClass(title));
		try
		{
			// An interface may not take the name of an existing class; the exception message is
			// the clashing name.
			gen.add_Interface("ref-acme", "Title");
			fail();
		}
		catch (ExistingException e)
		{
			assertEquals("Title", e.getMessage());
		}

		// Renaming to a taken name returns false and changes nothing; a free name returns true,
		// and book's child reference follows the change.
		assertFalse(gen.renameClass(title, "Book"));
		assertTrue(gen.renameClass(title, "Heading"));
		assertEquals("Heading", book.getChild(0).getNameText());

		// the mapping goes through a saved .bxp, by element name
		BxProperty bxp = Generator.createDefaultBxProperty();
		// The mapping is keyed by element name, flag, rather than by class name.
		new BxPropertyHelper(bxp).setMapping(0, "flag", "Marker", "the flag element");
		File file = tmp.newFile("shop.bxp");
		bxp.marshal(file);
		// The mapping is read back from the saved file and renames class Flag to Marker, book's
		// second child included.
		assertTrue(gen.renameClass(BxProperty.unmarshal(file)));
		assertEquals("Marker", book.getChild(1).getNameText());
		assertEquals("com/acme/Marker.java", gen.generateMetaClass(gen.findClass("Marker")).getFileName());
		String src = gen.generateMetaClass(book).toString();
		// Getters are named after the child classes: a class child gets getMarker returning
		// Marker, and a text child gets getHeadingText returning String.
		assertTrue(src, src.contains("public Marker getMarker()"));
		assertTrue(src, src.contains("public String getHeadingText()"));
	}
}
