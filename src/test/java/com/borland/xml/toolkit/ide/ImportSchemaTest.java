/*
 * The IDE's database jobs, run through the frame's own actions on an in-memory H2 database: Tools >
 * Import Database Schema (the wizard's Next/Finish buttons, the key dialog for a table without a
 * primary key), Project > Build with the JDBC export code, Save Project and reopen it with the
 * mapping shown in the JDBC pane. Needs a display (Xvfb).
 */
package com.borland.xml.toolkit.ide;

import static org.junit.Assert.*;

import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.ide.event.FileListenerSupport;
import com.borland.xml.toolkit.ide.jdbcmodel.JdbcMapping;
import com.borland.xml.toolkit.ide.jdbcmodel.Key;
import com.borland.xml.toolkit.ide.jdbcmodel.Mapping;
import com.borland.xml.toolkit.ide.jdbcmodel.Table;

import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.tools.ToolProvider;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Runs the IDE's database workflow on the Swing event thread against one in-memory H2 database and
 * checks the model, trees, generated code and saved files that result. startIde builds the shared
 * frame, the two tables and a redirected user home once for the class. stopIde tears all of that
 * down. Each test first calls importPersonAndNote, which opens a fresh project in its own
 * temporary folder and runs the wizard twice. Modal dialogs are opened with invokeLater and found
 * by polling in await, while edt runs each other step synchronously.
 */
public class ImportSchemaTest
{
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the wizard's
	 * own connections see the tables made here until the explicit shutdown.
	 */
	static final String URL = "jdbc:h2:mem:importschema;DB_CLOSE_DELAY=-1";
	/**
	 * Class-wide user home, so the jdbc.properties file the wizard writes lands here and not in
	 * the real home.
	 */
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();
	/**
	 * Fresh per test, so each test's project, out folder and saved files start empty.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * A modal dialog left waiting for input would otherwise hang the run.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	/**
	 * The previous user.home, from setProperty; it stays null when the class is skipped, which
	 * tells stopIde there is nothing to restore.
	 */
	static String userHome;
	static File propertyFile;
	static Connection db;
	static BorlandXmlFrame frame;

	@BeforeClass
	public static void startIde() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		userHome = System.setProperty("user.home", home.getRoot().getPath()); // jdbc.properties goes there
		// Keeps the dialog's static property file so stopIde can put it back after redirecting it.
		propertyFile = ImportSchemaDialog.propertyFile;
		ImportSchemaDialog.propertyFile = new File(home.getRoot(), "jdbc.properties");
		db = DriverManager.getConnection(URL, "sa", "");
		// PERSON has a key and a nullable NICK that the import leaves out; NOTE has no primary
		// key, which makes the wizard ask for one.
		db.createStatement().execute("create table PERSON (ID int primary key, NAME varchar(20) not null, AGE int, NICK varchar(9))");
		db.createStatement().execute("create table NOTE (TXT varchar(50), STAMP int)");
		frame = edt(() -> new BorlandXmlFrame(new Properties()));
	}

	@AfterClass
	public static void stopIde() throws Exception
	{
		if (frame != null)
			edt(() ->
			{
				// Listeners are removed before dispose so closing the frame does not stop the JVM
				// under the test runner.
				for (WindowListener l : frame.getWindowListeners())
					frame.removeWindowListener(l); // its windowClosed ends the program
				frame.dispose();
				FileListenerSupport.setInstance(null);
				BxModelManager.newInstance(null); // a manager with no project, as at start
				return null;
			});
		// Needed because the close delay keeps the database open after every connection closes.
		if (db != null)
			db.createStatement().execute("shutdown");
		if (userHome != null)
		{
			System.setProperty("user.home", userHome);
			ImportSchemaDialog.propertyFile = propertyFile;
		}
	}

	@Test
	public void importAddsTheTablesToTheModelAndKeepsTheirMapping() throws Exception
	{
		ImportSchemaDialog dialog = importPersonAndNote();
		Generator gen = BxModelManager.getBxModel().getGenerator();
		// ID and NAME are not null, so they are required; nullable AGE gets '?'; NICK is missing
		// because importTable unticked it.
		assertEquals("(ID,NAME,AGE?)", gen.findClass("PERSON").getContentModelText());
		// Long comes from the type importTable typed into the column table.
		assertEquals("Long", gen.findClass("AGE").getValueTypeText());
		assertNull(gen.findClass("NICK"));
		TreeTabbedPane trees = BxHomeContext.getInstance().getTreeTabbedPane();
		assertTrue(edt(() -> nodes(trees.getClassTree().getTree())).containsAll(List.of("PERSON", "AGE", "NOTE", "TXT", "STAMP")));
		assertTrue(edt(() -> nodes(trees.getPackageTree().getTree())).containsAll(List.of("PERSON.java", "AGE.java", "NOTE.java")));
		String dtd = BxHomeContext.getInstance().getSourceTabbedPane().getDtdPane().getText();
		assertTrue(dtd, dtd.contains("<!ELEMENT PERSON (ID,NAME,AGE?)>") && dtd.contains("<!ELEMENT NOTE (TXT,STAMP?)>"));
		// NOTE has no primary key: TXT was picked in the key dialog
		assertEquals("PERSON[ID] NOTE[TXT] ID@PERSON=4,false NAME@PERSON=12,false AGE@PERSON=4,true TXT@NOTE=12,true STAMP@NOTE=4,true",
			summary(dialog.getJdbcMapping()));
		// The wizard records the driver and URL used under index 0.
		Properties p = new Properties();
		p.load(Files.newInputStream(new File(home.getRoot(), "jdbc.properties").toPath()));
		assertEquals("org.h2.Driver", p.getProperty("jdbc.driver.0"));
		assertEquals(URL, p.getProperty("jdbc.url.0"));
	}

	@Test
	public void buildAfterAnImportWritesTheClassesWithTheirJdbcCode() throws Exception
	{
		importPersonAndNote();
		File out = new File(tmp.getRoot(), "out");
		// Only files absent before the build are deleted afterwards, so existing ones survive.
		List<File> made = new ArrayList<File>(); // JdbcBuildListener also writes these to the working directory
		for (String name : List.of("test.test", "RootElement.bom", "RootElement-db.bom"))
			if (!new File(name).exists())
				made.add(new File(name));
		try
		{
			// A null event is passed; the build runs on the event thread and writes into the out
			// folder importPersonAndNote made.
			edt(() -> { ProjectActions.getInstance().build.actionPerformed(null); return null; });
		}
		finally
		{
			for (File f : made)
				f.delete();
		}
		String age = Files.readString(new File(out, "AGE.java").toPath());
		// The update is keyed by PERSON's key ID, and the insert names only that key column.
		assertTrue(age, age.contains("update PERSON set AGE=? where ID=?") && age.contains("insert into PERSON ( ID) values( ?)"));
		assertTrue(Files.readString(new File(out, "NOTE.java").toPath()).contains("getSTAMP().exportToDB(con)"));
		List<String> args = new ArrayList<String>(List.of("-nowarn", "-d", tmp.newFolder("classes").getPath(), "-cp", System.getProperty("java.class.path")));
		args.addAll(Files.list(out.toPath()).map(Object::toString).filter(s -> s.endsWith(".java")).collect(Collectors.toList()));
		// Five option arguments precede the sources, so exactly eight generated .java files are
		// expected.
		assertEquals(8, args.size() - 5);
		// Compiles against the test class path; 0 means the generated code compiled.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
	}

	@Test
	public void savedMappingIsReadBackAndShownInTheJdbcPane() throws Exception
	{
		importPersonAndNote();
		edt(() -> { FileActions.getInstance().saveProject.actionPerformed(null); return null; });
		File bxp = new File(tmp.getRoot(), "demo.bxp");
		File jdbc = new File(tmp.getRoot(), "untitled-jdbc.bom");
		assertTrue(jdbc.isFile());
		assertTrue(Files.readString(bxp.toPath()).contains("<jdbc>" + jdbc.getPath() + "</jdbc>"));

		// Reopening replaces the model, so the dialog is fetched again afterwards.
		assertTrue(edt(() -> BxModelManager.getInstance().openBxp(bxp, frame)));
		ImportSchemaDialog reopened = (ImportSchemaDialog) BxModelManager.getBxModel().getImportSchemaDialog();
		// The file read directly and the mapping the reopened project loaded must agree entry for
		// entry.
		assertEquals(summary(JdbcMapping.unmarshal(jdbc)), summary(reopened.getJdbcMapping()));
		JdbcPropertyPane pane = (JdbcPropertyPane) BxHomeContext.getInstance().createJdbcPropertyTab();
		assertEquals("PERSON AGE INTEGER true", edt(() -> click("AGE", pane)));
		assertEquals("PERSON NAME VARCHAR false", edt(() -> click("NAME", pane)));
		// A class with no mapping leaves all four fields empty: three separating spaces.
		assertEquals("   ", edt(() -> click("RootElement", pane)));
	}

	/** A new project in tmp, then Tools > Import Database Schema for PERSON (AGE as Long, no NICK) and NOTE (key TXT). */
	ImportSchemaDialog importPersonAndNote() throws Exception
	{
		// The out folder made here is the one the build test reads.
		edt(() -> BxModelManager.getInstance().newProject("demo", tmp.getRoot().getPath(), tmp.newFolder("out").getPath()));
		ImportSchemaDialog dialog = (ImportSchemaDialog) BxModelManager.getBxModel().getImportSchemaDialog();
		importTable(dialog, "PERSON", null);
		importTable(dialog, "NOTE", "TXT");
		return dialog;
	}

	void importTable(ImportSchemaDialog d, String table, String key) throws Exception
	{
		// invokeLater, because the action shows a modal dialog that would block invokeAndWait;
		// await waits until it is visible.
		SwingUtilities.invokeLater(() -> ToolsActions.getInstance().importDb.actionPerformed(null));
		await(d.getTitle());
		edt(() ->
		{
			d.cmbDriverName.setSelectedItem("org.h2.Driver");
			d.buttonNext.doClick();
			d.cmbDbUrl.setSelectedItem(URL);
			d.txtDbUser.setText("sa");
			d.buttonNext.doClick();
			for (Enumeration e = d.rootNode.depthFirstEnumeration(); e.hasMoreElements();)
			{
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
				// Level 3 nodes are tables whose grandparent is the schema; only PUBLIC is
				// matched, so a same-named table elsewhere is not selected.
				if (n.getLevel() == 3 && n.getUserObject().equals(table) && n.getParent().getParent().toString().equals("PUBLIC"))
					d.treeTables.setSelectionPath(new TreePath(n.getPath()));
			}
			return null;
		});
		// Without a key dialog, Next does not block and can run synchronously.
		if (key == null)
			edt(() -> { d.buttonNext.doClick(); return null; });
		else
		{
			// Next opens the modal key dialog here, so it must not wait on the event thread.
			SwingUtilities.invokeLater(() -> d.buttonNext.doClick());
			ImportSchemaDialog.PKDialog pk = (ImportSchemaDialog.PKDialog) await("Please choose primary key");
			edt(() -> { pk.columns.setSelectedValue(key, false); pk.btnOK.doClick(); return null; });
		}
		edt(() ->
		{
			// Column 0 holds the column name, 3 its Java type and 4 whether it is imported.
			TableModel columns = d.tableImportInfo.getModel();
			for (int row = 0; row < columns.getRowCount(); row++)
				if (columns.getValueAt(row, 0).equals("AGE"))
					columns.setValueAt("Long", row, 3);
				else if (columns.getValueAt(row, 0).equals("NICK"))
					columns.setValueAt(Boolean.FALSE, row, 4);
			d.buttonNext.doClick();
			return null;
		});
		SwingUtilities.invokeLater(() -> d.buttonNext.doClick()); // Finish
		Dialog done = await("Database Table Import Complete");
		// Setting the option pane's value closes its dialog, as clicking OK does.
		edt(() -> { ((JOptionPane) ((JDialog) done).getContentPane().getComponent(0)).setValue(JOptionPane.OK_OPTION); return null; }); // OK
		// An empty job waits until events queued by the closing dialog have run.
		edt(() -> null);
	}

	/** Clicks the class tree node named name, as the user does, and gives the JDBC pane's fields. */
	static String click(String name, JdbcPropertyPane pane)
	{
		JTree tree = BxHomeContext.getInstance().getTreeTabbedPane().getClassTree().getTree();
		// Expanding every row first gives the target node a visible row with bounds.
		nodes(tree);
		for (int i = 0; i < tree.getRowCount(); i++)
			if (tree.getPathForRow(i).getLastPathComponent().toString().equals(name))
			{
				Rectangle r = tree.getRowBounds(i);
				// A click near the left edge, halfway down the row, reaches the tree's mouse
				// listeners as a user's click would; dispatchEvent runs them before the fields are
				// read.
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
					InputEvent.BUTTON1_MASK, r.x + 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			}
		return pane.txtTableName.getText() + " " + pane.txtColumnName.getText() + " " + pane.txtColumnType.getText() + " "
			+ pane.txtIsNull.getText();
	}

	static String summary(JdbcMapping m)
	{
		String s = "";
		for (Iterator it = m.getTableList().iterator(); it.hasNext();)
		{
			Table t = (Table) it.next();
			// Takes the first key of each table; a table with no key would throw here.
			s += t.getTableNameText() + "[" + ((Key) t.getKeyList().get(0)).getText() + "] ";
		}
		for (Iterator it = m.getMappingList().iterator(); it.hasNext();)
		{
			Mapping mp = (Mapping) it.next();
			s += mp.getXmlInfo().getTagNameText() + "@" + mp.getDbInfo().getTableNameText() + "=" + mp.getDbInfo().getColumnTypeText()
				+ "," + mp.getDbInfo().getIsNullText() + " ";
		}
		// trim drops the space left after the last entry, e.g. "... STAMP@NOTE=4,true".
		return s.trim();
	}

	/** Expands every node of the tree and gives their names. */
	static List<String> nodes(JTree tree)
	{
		// getRowCount is read again each pass, so rows added by an expansion are expanded in turn.
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
		List<String> names = new ArrayList<String>();
		// Names come from the model, root included, in depth-first order.
		for (Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration(); e.hasMoreElements();)
			names.add(e.nextElement().toString());
		return names;
	}

	static Dialog await(String title) throws InterruptedException
	{
		// Up to 100 polls 100 ms apart, about ten seconds, before the test fails.
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
					return (Dialog) w;
		throw new AssertionError("no dialog " + title);
	}

	static <T> T edt(Callable<T> job) throws Exception
	{
		FutureTask<T> task = new FutureTask<T>(job);
		// invokeAndWait must not be called from the event thread itself; get rethrows a failure of
		// the job wrapped in ExecutionException.
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}
}
