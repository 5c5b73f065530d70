/*
 * Tests the JDBC service on person.bom (table PERSON, key ID): the export code that TemplateManager.main
 * prints and that JDBC4XML.generate writes compiles with the generated binding classes and, run on an
 * H2 database, inserts and then updates the rows of a document. The other cases run cover.tmp or a
 * small template on the model changed a little.
 */
package com.borland.xml.service.jdbc;

import com.borland.xml.service.jdbc.model.ObjectModel;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.MetaClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.tools.ToolProvider;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class JdbcExportTest
{
	/**
	 * Every case rebuilds its model from person.bom, which is found next to this class in the test
	 * resources.
	 */
	File bom() throws Exception
	{
		return new File(getClass().getResource("person.bom").toURI());
	}

	@Test
	public void templateManagerMainPrintsExportCodeOfEachClass() throws Exception
	{
		PrintStream stdout = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		// TemplateManager.main prints to System.out, so its output is captured here and stdout is
		// restored in finally.
		System.setOut(new PrintStream(text, true));
		try
		{
			TemplateManager.main(new String[] {bom().getPath()});
		}
		finally
		{
			System.setOut(stdout);
		}
		Generator gen = new Generator(bom());
		File dir = Files.createTempDirectory("tm").toFile();
		// Each class's section begins with a slash, 18 asterisks and a tab, so 6 parts means 5
		// class sections plus the text before the first marker.
		String[] parts = text.toString().split("/\\*{18}\t");
		assertEquals(6, parts.length);
		for (int i = 1; i < parts.length; i++)
		{
			// A section starts with the class name up to the next tab, and its code is everything
			// from the first line break on.
			String name = parts[i].substring(0, parts[i].indexOf('\t'));
			String code = parts[i].substring(parts[i].indexOf('\n'));
			MetaClass mc = gen.generateMetaClass(gen.findClass(name));
			String src = mc.toString();
			File f = new File(dir, mc.getFileName());
			f.getParentFile().mkdirs();
			// The export code goes just before the last closing brace of the generated source, so
			// it becomes part of that class, and the brace is then added back.
			Files.writeString(f.toPath(), src.substring(0, src.lastIndexOf('}')) + code + "}\n");
		}
		compileAndExport(dir);
	}

	@Test
	public void generateWritesTheClassesWithTheirExportCode() throws Exception
	{
		File dir = Files.createTempDirectory("gen").toFile();
		// JDBC4XML.generate finds the directory through the OUTPUT_DIR system property, which
		// stays set for the rest of the JVM.
		System.setProperty("OUTPUT_DIR", dir.getPath());
		JDBC4XML.generate(new Generator(bom()), ObjectModel.unmarshal(bom().getPath()));
		compileAndExport(dir);
	}

	@Test
	public void aTableWithoutKeysGetsQueriesWithoutKeyColumns() throws Exception
	{
		// Without its only key, PERSON gets an update with an empty where clause, an insert with
		// an empty column list and an empty key path.
		assertEquals(" update PERSON set NAME=? where \n insert into PERSON ( ) values( ?)\n\n",
			template(model("<key>ID</key>", ""), "Name",
				"#Define Default()\n[CreateExportQuery(PERSON)]\n[createInsertQuery(PERSON)]\n[getkeypath(PERSON)]\n#Endef\n"));
	}

	@Test
	public void choicesAndRecursiveContentModelsGetTheirExportCode() throws Exception
	{
		// Name and Age become the two sides of an either, so Person's export calls a child only
		// when it is present.
		ObjectModel choice = model("<child><name>Name</name></child>\n    <child><name>Age</name><operator>optional</operator></child>",
			"<either><left><child><name>Name</name></child></left><right><child><name>Age</name></child></right></either>");
		assertTrue(cover(choice, "Person").contains("\t\tif (getName() != null)\n\t\t\tgetName().exportToDB(con);\n"));
		// Person now also holds zero or more Person children, and Name's update binds its parent
		// Person's Id as parameter 2 with type 4, the JDBC INTEGER code.
		ObjectModel recursive = model("<child><name>Name</name></child>",
			"<child><name>Name</name></child><child><name>Person</name><operator>zero-or-more</operator></child>");
		assertTrue(cover(recursive, "Name").contains("update.setObject(2, ((Person)  _getParent()).getId().getValue(), 4);"));
	}

	@Test
	public void templateStatementsOfAContainerClass() throws Exception
	{
		// Traced: Root is not a key, so the first line reads false, and ++$n$ makes n 1. The types
		// table maps ID's column type to Integer. The key loop yields ID once and the child loop
		// yields Person once.
		assertEquals("key: false\ncount 1\nInteger\ncolumn ID\nnext\nchild Person\nnext\n\n",
			template(ObjectModel.unmarshal(bom().getPath()), "Root", "#Mapping types {\n\t4 Integer,\n\t12 String,\n}\n"
				+ "#Define Default()\nkey: [this.isKey]\n/~\nint n\n++$n$\ncount $n$\n@mapping types([column-type(ID)])\n"
				+ "for @key(PERSON) {\ncolumn @key\nnext\n}\nfor @child {\n`child `~@child\nnext\n}\n~/\n#Endef\n"));
	}

	@Test
	public void aMissingTemplateIsReported() throws Exception
	{
		TemplateManager tm = new TemplateManager(ObjectModel.unmarshal(bom().getPath()));
		try
		{
			// Choosing a template file that does not exist throws an IllegalArgumentException
			// whose cause is a TemplateException.
			tm.ChooseTemplate(tm.getClassbyName("Root"), new File(bom().getParentFile(), "missing.tmp").getPath());
			fail("a missing template was chosen");
		}
		catch (IllegalArgumentException e)
		{
			assertTrue(e.getCause() instanceof TemplateException);
		}
	}

	/** The model of person.bom with the text from replaced by to. */
	ObjectModel model(String from, String to) throws Exception
	{
		// If person.bom no longer contains from, the test fails here instead of quietly running
		// against the unchanged model.
		assertTrue(Files.readString(bom().toPath()).contains(from));
		return ObjectModel.unmarshal(new StringReader(Files.readString(bom().toPath()).replace(from, to)));
	}

	/** The export code that cover.tmp gives the class named cls of om. */
	String cover(ObjectModel om, String cls)
	{
		TemplateManager tm = new TemplateManager(om);
		// cover.tmp is passed by name to ChooseTemplateByURL, while template passes a file path to
		// ChooseTemplate.
		return tm.ChooseTemplateByURL(tm.getClassbyName(cls), "cover.tmp").CreateFromTemp();
	}

	/** The code that the template text gives the class named cls of om. */
	String template(ObjectModel om, String cls, String text) throws Exception
	{
		// The template text is written to a temporary file because ChooseTemplate takes a path.
		File f = File.createTempFile("test", ".tmp");
		Files.writeString(f.toPath(), text);
		TemplateManager tm = new TemplateManager(om);
		return tm.ChooseTemplate(tm.getClassbyName(cls), f.getPath()).CreateFromTemp();
	}

	/** Compiles the sources under dir, exports two documents through Root.exportToDB and checks the table. */
	void compileAndExport(File dir) throws Exception
	{
		// No -d option is given, so javac writes each class file next to its source under dir,
		// where the loader below finds it.
		List<String> args = new ArrayList<>(List.of("-nowarn", "-cp", System.getProperty("java.class.path")));
		args.addAll(Files.walk(dir.toPath()).map(Object::toString).filter(s -> s.endsWith(".java")).collect(Collectors.toList()));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		ClassLoader loader = new URLClassLoader(new URL[] {dir.toURI().toURL()}, getClass().getClassLoader());
		Class root = loader.loadClass("jdbctest.person.Root");
		// Each run gets its own in-memory H2 database named after its temporary directory, so the
		// two tests never share a PERSON table.
		try (Connection con = DriverManager.getConnection("jdbc:h2:mem:" + dir.getName()))
		{
			con.createStatement().execute("create table PERSON (ID int primary key, NAME varchar(8), AGE int)");
			// The first export inserts two rows, with Bob having no age; the second reuses id 2,
			// so Bob's row becomes Bobby 41 and Ann's row is unchanged.
			export(root, con, dir, "<person><id>1</id><name>Ann</name><age>30</age></person><person><id>2</id><name>Bob</name></person>");
			export(root, con, dir, "<person><id>2</id><name>Bobby</name><age>41</age></person>");
			assertEquals("1 Ann 30|2 Bobby 41|", rows(con));
			try
			{
				// Maximilian has 10 characters, more than the 8 that NAME allows, and reflection
				// wraps the resulting SQLException in an InvocationTargetException.
				export(root, con, dir, "<person><id>3</id><name>Maximilian</name></person>");
				fail("a value too long for NAME was exported");
			}
			catch (InvocationTargetException e)
			{
				assertTrue(e.getCause() instanceof SQLException);
			}
		}
	}

	void export(Class root, Connection con, File dir, String persons) throws Exception
	{
		File xml = new File(dir, "persons.xml");
		// Each call overwrites persons.xml and wraps the given person elements in a root element.
		Files.writeString(xml.toPath(), "<root>" + persons + "</root>");
		Object doc = root.getMethod("unmarshal", String.class).invoke(null, xml.getPath());
		root.getMethod("exportToDB", Connection.class).invoke(doc, con);
	}

	String rows(Connection con) throws SQLException
	{
		String s = "";
		ResultSet rs = con.createStatement().executeQuery("select ID, NAME, AGE from PERSON order by ID");
		// Rows come back ordered by ID and are joined as id, name and age followed by a bar, for
		// example 1 Ann 30|.
		while (rs.next())
			s += rs.getInt(1) + " " + rs.getString(2) + " " + rs.getString(3) + "|";
		return s;
	}
}
