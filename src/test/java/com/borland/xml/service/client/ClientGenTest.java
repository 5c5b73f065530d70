/*
 * Generate Client: a shortcut and a detail client, compiled with the classes the generator writes
 * for a DTD model, run on a sample document of that DTD, then on a file that is not there.
 */
package com.borland.xml.service.client;

import static org.junit.Assert.*;

import com.borland.xml.toolkit.XmlUtil;
import com.borland.xml.toolkit.generator.DTD2XML;
import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.property.BxProperty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientGenTest
{
	/**
	 * The content model has an attribute, a repeated element, a choice and an empty element; the
	 * expected detail output shows that the sample built from it holds one book with empty texts
	 * and neither author nor editor.
	 */
	static final String DTD = "<!ELEMENT library (name, book+)>\n"
		+ "<!ATTLIST library owner-name CDATA #REQUIRED>\n"
		+ "<!ELEMENT name (#PCDATA)>\n"
		+ "<!ELEMENT book (title, (author | editor)*, hr)>\n"
		+ "<!ELEMENT title (#PCDATA)>\n"
		+ "<!ELEMENT author (#PCDATA)>\n"
		+ "<!ELEMENT editor (#PCDATA)>\n"
		+ "<!ELEMENT hr EMPTY>\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void clientsReadASampleDocumentThroughTheGeneratedClasses() throws Exception
	{
		File dtd = tmp.newFile("library.dtd");
		Files.write(dtd.toPath(), DTD.getBytes("UTF-8"));
		// DTD2XML builds an object model rooted at library from the DTD, and the Generator is
		// created from that model.
		DTD2XML dx = new DTD2XML();
		dx.generate(dtd, "library");
		Generator gen = new Generator(dx.getRoot());
		// The generated classes go into package lib, the same package as the shortcut client.
		gen.getDefaultPackage().setPackageNameText("lib");
		File out = tmp.newFolder("out");
		BxProperty bxp = Generator.createDefaultBxProperty();
		bxp.setOutputDirectoryText(out.getPath());
		gen.renameClass(bxp);
		gen.generate();
		File xml = tmp.newFile("library.xml");
		// A sample document valid for the DTD is written to library.xml, and both clients read it
		// from this path.
		XmlUtil.generateXmlFromDtd(xml, dtd, "library");

		// as the dialog gives them: the shortcut client beside the classes, the detail one elsewhere
		String[][] clients = { { "Client_Shortcut", "lib", "1" }, { "Client_Detail", "app", "2" } };
		for (String[] c : clients)
		{
			ClientGen cg = new ClientGen(gen.getObjectModel());
			cg.setOutputClassName(c[0]);
			cg.setPackageName(c[1]);
			cg.setXmlFileName(xml.getPath());
			// Here c[2] gives mode 1 for the shortcut client and mode 2 for the detail client.
			cg.setOutputMode(Integer.parseInt(c[2]));
			// The file path comes from the package and class name, so the lib client lands beside
			// the generated classes and the app client in its own folder.
			File f = new File(out, DataModel.getFilePath(cg.getPackageName(), cg.getOutputClassName()));
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), cg.toString().getBytes("UTF-8"));
		}

		List<String> args = new ArrayList<String>();
		args.add("-nowarn");
		args.add("-d");
		args.add(out.getPath());
		args.add("-cp");
		args.add(System.getProperty("java.class.path"));
		// The lib folder holds the generated classes and the shortcut client, and the app folder
		// holds the detail client.
		for (String dir : new String[] { "lib", "app" })
			for (File f : new File(out, dir).listFiles())
				args.add(f.getPath());
		// A result of 0 means javac compiled every source, and the test's own class path supplies
		// the toolkit classes they use.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		// The test's loader is the parent, so the compiled clients use the toolkit classes that
		// are already loaded.
		URLClassLoader loader = new URLClassLoader(new URL[] { out.toURI().toURL() }, getClass().getClassLoader());

		String shortcut = run(loader, "lib.Client_Shortcut");
		String sample = new String(Files.readAllBytes(xml.toPath()), "UTF-8").replace("\r", "");
		// Carriage returns are removed on both sides, so the check holds under either line
		// separator.
		assertEquals(xml.getPath() + " is valid\n" + sample, shortcut.replace("\r", ""));

		String detail = run(loader, "app.Client_Detail");
		// The detail client indents two spaces per level, marks attributes with @ and prints text
		// elements as name = value.
		assertEquals("library\n  @owner-name = \n  name = \n  book\n    title = \n    hr\n", detail.replace("\r", ""));

		assertTrue(xml.delete());
		// With the file gone, the shortcut client prints that it cannot read the path instead of
		// throwing.
		assertEquals("cannot read " + xml.getPath() + "\n", run(loader, "lib.Client_Shortcut").replace("\r", ""));
	}

	/**
	 * Runs the static main of cls with no arguments and returns what it printed, decoded as UTF-8;
	 * System.out is restored in finally even when main throws.
	 */
	private static String run(ClassLoader loader, String cls) throws Exception
	{
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try
		{
			loader.loadClass(cls).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		}
		finally
		{
			System.setOut(old);
		}
		return bytes.toString("UTF-8");
	}
}
