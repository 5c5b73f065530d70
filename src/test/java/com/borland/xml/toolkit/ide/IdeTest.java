/*
 * Runs the IDE's menu jobs as its frame joins them: the shared actions, trees and panes on a small
 * DTD, under a display. The modal dialogs are answered from another thread; Exit, which ends the
 * program, runs in a JVM of its own (main below).
 */
package com.borland.xml.toolkit.ide;

import static org.junit.Assert.*;

import com.borland.xml.toolkit.generator.Generator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.*;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

/**
 * All tests share one frame and one temporary folder; openShop reloads shop.dtd before each test,
 * and dialogs are answered by threads started before the action that shows them.
 */
public class IdeTest
{
	/**
	 * A single folder for the whole class, kept until its last test ends.
	 */
	@ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
	static File dir, dtd, out;
	/**
	 * The run-properties file name in use before the class started, restored in stopIde.
	 */
	static String runFile;
	/**
	 * The frame in use, replaced each time start runs.
	 */
	static BorlandXmlFrame frame;
	static String said; // the message of the last popup answered by say()

	/**
	 * Seven elements; the optional cash-or-card choice shows in the class tree as a group node
	 * labelled "(cash|card)".
	 */
	static final String DTD = "<!ELEMENT shop (name, item+, (cash | card)?)>\n<!ATTLIST shop id CDATA #REQUIRED>\n"
		+ "<!ELEMENT name (#PCDATA)>\n<!ELEMENT item (title, price)>\n<!ELEMENT title (#PCDATA)>\n"
		+ "<!ELEMENT price (#PCDATA)>\n<!ELEMENT cash EMPTY>\n<!ELEMENT card (#PCDATA)>\n";

	@BeforeClass public static void startIde() throws Exception {
		// Without a display the frame cannot be built, so every test is skipped.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		dir = tmp.getRoot();
		dtd = write(new File(dir, "shop.dtd"), DTD);
		(out = new File(dir, "out")).mkdirs();
		runFile = BorlandXmlFrame.runFileName;
		BorlandXmlFrame.runFileName = new File(dir, "bxt.properties").getPath(); // read at start, written on exit
		// Starts the program as the command line would, with a DTD and its root.
		start(dtd.getPath(), "shop");
	}

	@AfterClass public static void stopIde() throws Exception {
		// runFile is still null when the display check skipped the class before it was saved;
		// closeFrame returns at once when there is no frame.
		if (runFile != null) BorlandXmlFrame.runFileName = runFile;
		closeFrame();
		BxModelManager.newInstance(null);
	}

	/** each job starts on shop.dtd, with its files kept in the temporary folder */
	@Before public void openShop() throws Exception {
		edt(() -> {
			// Code tabs are emptied first, so editors opened by an earlier test do not stay open.
			BxHomeContext.getInstance().getCodeTabbedPane().removeAll();
			BxModelManager.newInstance(null).openDtd(dtd, "shop");
			// Working and output folders point into the temporary folder, so saves and builds
			// write there.
			BxModelManager.getInstance().setWorkingDirectory(dir.getPath());
			BxModelManager.getInstance().setOutputDirectory(out.getPath());
		});
	}

	@Test public void theClassTreeSelectsTheClassesButNoGroup() throws Exception {
		// Paths are looked up before the block, since find itself runs on the event thread.
		TreePath or = find(classTree(), "(cash|card)"), item = find(classTree(), "Item"), name = find(classTree(), "Name");
		JTree t = classTree().getTree();
		edt(() -> {
			// Whichever order the group and the class come in, only the class Item stays selected,
			// as the group node never takes the selection.
			for (TreePath[] paths : new TreePath[][] { { or, item }, { item, or } }) {
				t.clearSelection();
				t.setSelectionPaths(paths);
				assertArrayEquals(new TreePath[] { item }, t.getSelectionPaths());
			}
			t.addSelectionPaths(new TreePath[] { or, name });
			assertTrue(t.isPathSelected(name) && !t.isPathSelected(or));
		});
	}

	@Test public void insertChildOffersSiblingsBelowTheRootOnly() throws Exception {
		int[] where = new int[2];
		select(classTree());
		// The dialog is answered by a thread started before act, because act blocks until the
		// modal dialog closes; Cancel leaves the model as it was.
		answer("Insert Child", (Consumer<Window>) w -> { where[0] = find(w, JComboBox.class, 1).getItemCount(); press(w, "Cancel"); });
		act(EditActions.getInstance().insertChild);
		select(classTree(), "Item");
		answer("Insert Child", (Consumer<Window>) w -> { where[1] = find(w, JComboBox.class, 1).getItemCount(); press(w, "Cancel"); });
		act(EditActions.getInstance().insertChild);
		assertArrayEquals(new int[] { 2, 4 }, where); // first and last child; and the previous and next sibling
	}

	@Test public void aClassOrInterfaceWithoutAKnownPackageGoesToTheDefaultPackage() throws Exception {
		edt(() -> {
			// Both a null package and the unknown com.shop place the type under the default
			// package node ".".
			packageTree().addClassFileNodeForPCDATA(null, "Memo", "memo");
			packageTree().addInterfaceFileNode("com.shop", "Priced");
		});
		assertNotNull(find(packageTree(), ".", "Memo.java"));
		assertNotNull(find(packageTree(), ".", "Priced.java"));
	}

	@Test public void deletingAClassTellsWhichClassTreeNodesWent() throws Exception {
		List<Object> gone = new ArrayList<Object>();
		com.borland.xml.toolkit.ide.event.TreeNodeChangedListener l = new com.borland.xml.toolkit.ide.event.TreeNodeChangedListenerAdapter() {
			public void classDeleted(com.borland.xml.toolkit.ide.event.TreeNodeChangedEvent e) { gone.addAll(e.getClassNodeList()); }
		};
		// The Cash node is looked up before the delete, which removes it from the tree.
		Object cash = find(classTree(), "(cash|card)", "Cash").getLastPathComponent();
		com.borland.xml.toolkit.ide.event.TreeNodeChangedListenerSupport.getInstance().addTreeNodeChangedListener(l);
		try {
			select(packageTree(), ".", "Cash.java");
			answer("Deletion Confirmation", "Yes");
			act(EditActions.getInstance().delete);
			assertEquals(List.of(cash), gone);
		} finally {
			// Removed in finally, so a failed assertion does not leave the listener on the shared
			// support instance.
			com.borland.xml.toolkit.ide.event.TreeNodeChangedListenerSupport.getInstance().removeTreeNodeChangedListener(l);
		}
	}

	@Test public void projectPropertiesDropAMappingThatWasCancelled() throws Exception {
		// The outer dialog is answered twice: first to press Add..., then, after the entry dialog
		// closes, to press Cancel.
		answer("Project Properties", (Consumer<Window>) w -> press(((ProjectPropertyDialog) w).projectTabbedPane.mappingsPanel.mappingsTabbedPane, "Add..."),
			"Add Class-Mapping Entry", (Consumer<Window>) w -> {
				find(w, JTextField.class, 0).setText("Item");
				find(w, JTextField.class, 1).setText("Article");
				press(w, "OK");
			}, "Project Properties", "Cancel");
		act(ProjectActions.getInstance().projectProperty);
		answer("Project Properties", "OK");
		act(ProjectActions.getInstance().projectProperty);
		// After the cancelled properties dialog and an OK on a fresh one, no mapping is kept and
		// Item keeps its name.
		assertEquals(0, BxModelManager.getInstance().getBxPropertyHelper().getMappingCount());
		assertNotNull(gen().findClass("Item"));
	}

	@Test public void aReopenedProjectShowsTheClassMappingsOfItsBxp() throws Exception {
		File bxp = new File(dir, "mapped.bxp");
		answer("Project Properties", "Cancel");
		act(ProjectActions.getInstance().projectProperty); // the table holds no rows now, as shop.dtd has no mapping
		edt(() -> {
			// The mapping is set straight on the helper, then saved and reopened through the .bxp.
			BxModelManager.getInstance().getBxPropertyHelper().setMapping(0, "Item", "Article", "clearer");
			FileActions.getInstance().saveProject(bxp);
			BxModelManager.getInstance().openBxp(bxp, frame);
		});
		List<Object> shown = new ArrayList<Object>();
		answer("Project Properties", (Consumer<Window>) w -> {
			javax.swing.table.TableModel m = ((ProjectPropertyDialog) w).projectTabbedPane.mappingsPanel.mappingsTabbedPane.classTableModel;
			for (int r = 0; r < m.getRowCount(); r++)
				for (int c = 0; c < 3; c++) shown.add(m.getValueAt(r, c));
			press(w, "Cancel");
		});
		act(ProjectActions.getInstance().projectProperty);
		// Exactly one row, with its element name, class name and description.
		assertEquals(List.of("Item", "Article", "clearer"), shown);
	}

	@Test public void startOpensTheGivenFileElseANewProject() throws Exception {
		start(dtd.getPath(), "shop");
		assertEquals("Shop", classTree().getRoot().toString());
		assertEquals(7, packageTree().getRoot().getChildAt(0).getChildCount()); // the classes under the default package "."
		File bxp = new File(dir, "start.bxp");
		edt(() -> FileActions.getInstance().saveProject(bxp));
		// The .bom in the folder reopens as the same seven classes.
		start(new File(dir, "shop.bom").getPath());
		assertEquals(7, gen().getClasses().length);
		start(bxp.getPath());
		assertTrue(frame.getTitle().endsWith("start.bxp"));
		assertEquals("Shop", gen().getRootClass().getNameText());
		// say must come before start, since the popup shows while start runs and only an already
		// running thread can answer it.
		say("BorlandXML");
		start(new File(dir, "nothere.dtd").getPath());
		// The message names only the file, not its folder.
		assertEquals("Not found file \"nothere.dtd\"", said);
		assertTrue(BxModelManager.getInstance().isBlank());
		say("BorlandXML");
		start(write(new File(dir, "notes.txt"), "x").getPath());
		assertEquals("Unknown file \"notes.txt\"", said);
		// With no argument, a blank project whose root class is RootElement.
		start();
		assertTrue(BxModelManager.getInstance().isBlank());
		assertEquals("RootElement", gen().getRootClass().getNameText());
	}

	@Test public void newProjectAsksItsNameAndFolders() throws Exception {
		File np = new File(dir, "np"), gen = new File(np, "gen");
		gen.mkdirs();
		// Switching projects first asks whether to save the current one; No skips that.
		answer("Save Project?", "No", "New Project", (Consumer<Window>) w -> {
			((NewProjectDialog) w).projectNameField.setText("fresh");
			((NewProjectDialog) w).projectDirField.setText(np.getPath());
			((NewProjectDialog) w).outputDirField.setText(gen.getPath());
			press(w, "OK");
		});
		act(FileActions.getInstance().newProject);
		BxModelManager bmm = BxModelManager.getInstance();
		// The project file is the project folder plus the typed name plus ".bxp".
		assertEquals(new File(np, "fresh.bxp"), bmm.getBxpFile());
		assertEquals(np, bmm.getWorkingDirectory());
		assertEquals(gen, bmm.getOutputDirectory());
		assertTrue(bmm.isBlank());
		assertTrue(frame.getTitle().endsWith("fresh.bxp"));
	}

	@Test public void openTakesADtdWithItsRootABomOrAProject() throws Exception {
		File bxp = new File(dir, "open.bxp");
		// Saved now so it can be opened as the third choice below.
		edt(() -> FileActions.getInstance().saveProject(bxp));
		answer("Open", choose(dtd, "item"));
		act(FileActions.getInstance().open);
		assertEquals("Item", gen().getRootClass().getNameText());
		answer("Open", choose(new File(dir, "shop.bom"), null));
		act(FileActions.getInstance().open);
		assertEquals("Shop", gen().getRootClass().getNameText());
		// Opening a project asks to save the current one first.
		answer("Open", choose(bxp, null), "Save Project?", "No");
		act(FileActions.getInstance().open);
		assertEquals(bxp, BxModelManager.getInstance().getBxpFile());
		assertEquals(7, gen().getClasses().length);
	}

	@Test public void saveProjectWritesTheBomAndBxpThatReopenTheSame() throws Exception {
		File bxp = new File(dir, "saved.bxp");
		// Typing "saved" yields saved.bxp, and the model is written as shop.bom next to it.
		answer("Save Project", choose(new File(dir, "saved"), null));
		act(FileActions.getInstance().saveProjectAs);
		assertTrue(bxp.isFile() && new File(dir, "shop.bom").isFile());
		assertFalse(BxModelManager.getInstance().isChanged());
		// A rename after the save, which saveProject must write so that reopening shows Voucher.
		edt(() -> classTree().renameClass(gen().findClass("Card"), "Voucher"));
		act(FileActions.getInstance().saveProject);
		edt(() -> BxModelManager.getInstance().openBxp(bxp, frame));
		assertNotNull(gen().findClass("Voucher"));
		assertEquals(7, gen().getClasses().length);
		assertEquals("Shop", gen().getRootClass().getNameText());
	}

	@Test public void newClassAndNewInterfaceGoIntoTheSelectedPackage() throws Exception {
		// The selected package node decides where the new class and interface go.
		select(packageTree(), ".");
		answer("Add New Class", (Consumer<Window>) w -> {
			find(w, JTextField.class, 0).setText("Note");
			find(w, JTextField.class, 1).setText("note");
			press(w, "OK");
		});
		act(FileActions.getInstance().newClass);
		answer("Add New Interface", (Consumer<Window>) w -> { find(w, JTextField.class, 0).setText("Priced"); press(w, "OK"); });
		act(FileActions.getInstance().newInterface);
		assertEquals("note", gen().findClass("Note").getTagNameText());
		assertEquals("Priced", gen().getInterfaces()[0].getNameText());
		assertNotNull(find(packageTree(), ".", "Priced.java"));
	}

	@Test public void codeTabShowsTheSourceSavesItAndCloses() throws Exception {
		CodeTabbedPane ctp = BxHomeContext.getInstance().getCodeTabbedPane();
		TreePath shop = find(packageTree(), ".", "Shop.java");
		// A double-click on a class file opens its source and brings the code tab to the front.
		edt(() -> packageTree().listeners.fireTreeNodeDoubleClicked(shop));
		assertSame(ctp, BxHomeContext.getInstance().getSourceTabbedPane().getSelectedComponent());
		assertTrue(ctp.getSelectedEditor().getText().contains("public class Shop extends XmlObject"));
		select(classTree(), "Item");
		// Item 2 of the pop-up menu is Open.
		act(((JMenuItem) classTree().popupMenu.getComponent(2)).getAction()); // the pop-up's Open
		SourceFileEditor ed = ctp.getSelectedEditor();
		assertEquals("Item.java", ed.getShortFileName());
		edt(() -> ed.insert("// edited\n", 0));
		act(FileActions.getInstance().save);
		// save writes the editor's text to the file in the output folder and clears the changed
		// flag.
		assertTrue(read(new File(out, "Item.java")).startsWith("// edited"));
		assertFalse(ed.isChanged());
		File copy = new File(dir, "copy/Item2.java");
		copy.getParentFile().mkdirs();
		answer("Save File", choose(copy, null));
		act(FileActions.getInstance().saveAs);
		assertTrue(read(copy).startsWith("// edited"));
		// After saveAs the tab takes the new file's name.
		assertEquals("Item2.java", ctp.getTitleAt(ctp.getSelectedIndex()));
		act(FileActions.getInstance().close);
		// Closing leaves the Shop tab opened at the start of this test.
		assertEquals(1, ctp.getTabCount());
	}

	@Test public void exitAsksToSaveWritesTheRunPropertiesAndEnds() throws Exception {
		File bxp = new File(dir, "exit.bxp"), run = new File(dir, "run");
		edt(() -> FileActions.getInstance().saveProject(bxp));
		run.mkdirs();
		// The child JVM runs main below with the project file; its working folder is run, where
		// the run properties are expected.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), IdeTest.class.getName(), bxp.getPath()).directory(run).inheritIO().start();
		boolean ended = p.waitFor(60, TimeUnit.SECONDS);
		// A hung child is killed after 60 seconds so the test can fail instead of waiting forever.
		if (!ended) p.destroyForcibly();
		assertTrue(ended);
		// 0 means Exit ended the program; main's own fallback would exit with 3.
		assertEquals(0, p.exitValue());
		assertTrue(read(new File(run, "bxt.properties")).contains("project=" + bxp.getPath()));
		// The rename to Store in main reached shop.bom because the save prompt was answered Yes.
		assertTrue(read(new File(dir, "shop.bom")).contains("<name>Store</name>")); // saved on Yes
	}

	/** the Exit job in a JVM of its own: an edit, Exit, Yes to saving the project; the program ends */
	public static void main(String[] args) throws Exception {
		try {
			start(args);
			// The rename marks the project changed, so Exit asks to save it.
			edt(() -> classTree().renameClass(gen().findClass("Shop"), "Store"));
			answer("Save Project?", "Yes");
			act(FileActions.getInstance().exit);
		}
		finally {
			System.exit(3); // not reached when Exit ends the program
		}
	}

	@Test public void insertChildIntoAClassAndIntoAnEither() throws Exception {
		select(classTree(), "Item");
		// Card added as last child with occurrence index 2 appears as card*.
		answer("Insert Child", insert("Card", "Last child", 2, false));
		act(EditActions.getInstance().insertChild); // Edit menu
		assertTrue(dtdText().contains("<!ELEMENT item (title,price,card*)>"));
		select(classTree(), "(cash|card)", "Card");
		// Name is added next to Card inside the choice with occurrence index 1, giving name? as a
		// third alternative.
		answer("Insert Child", insert("Name", "Next sibling", 1, true));
		act(((JMenuItem) classTree().popupMenu.getComponent(0)).getAction()); // the pop-up's Insert Child
		assertTrue(dtdText().startsWith("<!ELEMENT shop (name,item+,(cash|card|name?)?)>"));
		// The tree now shows the choice as a nested group, "(cash|(card|name?))".
		select(classTree(), "(cash|(card|name?))", "Cash");
		answer("Deletion Confirmation", "Yes");
		act(EditActions.getInstance().delete);
		assertNotNull(find(classTree(), "(card|name?)", "Name"));
		select(classTree(), "(card|name?)", "Card");
		answer("Deletion Confirmation", "Yes");
		act(EditActions.getInstance().delete);
		// With Cash and then Card deleted, the choice holds only name?, which the DTD writes as a
		// plain name?.
		assertTrue(dtdText().startsWith("<!ELEMENT shop (name,item+,name?)>"));
	}

	@Test public void deleteAndRenameOnTheClassAndPackageTrees() throws Exception {
		select(classTree(), "Name");
		answer("Deletion Confirmation", "Yes");
		act(EditActions.getInstance().delete);
		// Deleting the Name class also drops name from shop's content model.
		assertTrue(dtdText().startsWith("<!ELEMENT shop (item+,(cash|card)?)>"));
		// Renaming the class changes its Java name only; the tag stays price, and the package tree
		// shows Cost.java.
		rename(classTree(), "Cost", "Item", "Price");
		assertEquals("price", gen().findClass("Cost").getTagNameText());
		assertNotNull(find(packageTree(), ".", "Cost.java"));
		select(packageTree(), ".", "Cash.java");
		answer("Deletion Confirmation", "Yes");
		act(EditActions.getInstance().delete);
		assertNull(gen().findClass("Cash"));
		assertFalse(dtdText().contains("cash"));
		// A rename from the package tree also shows in the class tree, under Item.
		rename(packageTree(), "Heading", ".", "Title.java");
		assertEquals("Heading", ((TreeNode) find(classTree(), "Item").getLastPathComponent()).getChildAt(0).toString());
	}

	@Test public void propertiesApplyAndResetAndTheDtdFollows() throws Exception {
		select(classTree(), "Item", "Price");
		// The properties pane shows whatever class node is selected, here Price.
		PropertiesPane pp = find(BxHomeContext.getInstance().getSourceTabbedPane(), PropertiesPane.class, 0);
		assertEquals("price", pp.tagNameField.getText());
		edt(() -> { pp.tagNameField.setText("cost"); pp.propertyField.setText("Amount"); pp.valueTypes.setSelectedItem("Integer"); });
		edt(() -> press(pp, "Apply"));
		com.borland.xml.toolkit.generator.model._Class price = gen().findClass("Price");
		assertEquals("cost Amount Integer", price.getTagNameText() + " " + price.getPropertyNameText() + " " + price.getValueTypeText());
		// Apply writes the three fields to the class, and the DTD text uses the new tag cost.
		assertTrue(dtdText().contains("<!ELEMENT cost (#PCDATA)>"));
		edt(() -> { pp.tagNameField.setText("zzz"); pp.valueTypes.setSelectedItem("Long"); });
		// Reset reloads the fields from the class, dropping the unapplied zzz and Long.
		edt(() -> press(pp, "Reset"));
		assertEquals("cost", pp.tagNameField.getText());
		assertEquals("Integer", pp.valueTypes.getSelectedItem());
	}

	@Test public void buildUsesTheProjectPropertiesKeptInTheBxp() throws Exception {
		act(ProjectActions.getInstance().build);
		assertTrue(new File(out, "Shop.java").isFile() && new File(out, "Card.java").isFile());
		File out2 = new File(dir, "out2"), tpl = new File(dir, "tpl"), bxp = new File(dir, "props.bxp");
		out2.mkdirs();
		tpl.mkdirs();
		// A template named after the class adds its text to the generated Shop.java.
		write(new File(tpl, "Shop.tmp"), "\tpublic String hello() { return \"hi\"; }\n");
		answer("Project Properties", (Consumer<Window>) w -> {
			ProjectPropertyDialog.ProjectTabbedPane ptp = ((ProjectPropertyDialog) w).projectTabbedPane;
			ptp.pathsPanel.outputDirField.setText(out2.getPath());
			ptp.pathsPanel.templatesSourceField.setText(tpl.getPath());
			// The row 0 prefix turns shop's single name child into field myName.
			ptp.mappingsPanel.mappingsTabbedPane.variableTableModel.setValueAt("my", 0, 1); // single-child field prefix
			press(ptp.mappingsPanel.mappingsTabbedPane, "Add...");
		}, "Add Class-Mapping Entry", (Consumer<Window>) w -> {
			find(w, JTextField.class, 0).setText("Item");
			find(w, JTextField.class, 1).setText("Article");
			press(w, "OK");
		}, "Project Properties", "OK");
		act(ProjectActions.getInstance().projectProperty);
		act(ProjectActions.getInstance().build);
		// The mapping from Item to Article shows as the generated file name.
		assertTrue(new File(out2, "Article.java").isFile());
		assertTrue(read(new File(out2, "Shop.java")).contains("hello()"));
		assertTrue(read(new File(out2, "Shop.java")).contains("myName"));
		edt(() -> FileActions.getInstance().saveProject(bxp));
		assertTrue(read(bxp).contains("<output-directory>" + out2.getPath() + "</output-directory>"));
		// The output is cleared, so the next build must recreate it from properties reloaded from
		// the .bxp.
		for (File f : out2.listFiles()) f.delete();
		edt(() -> BxModelManager.getInstance().openBxp(bxp, frame));
		act(ProjectActions.getInstance().build);
		assertTrue(read(new File(out2, "Shop.java")).contains("hello()"));
		assertTrue(read(new File(out2, "Shop.java")).contains("myName"));
	}

	@Test public void lookAndFeelChangesTheFrameAndAboutTellsTheVersion() throws Exception {
		// The first item of menu 3 is the look-and-feel submenu; its item for the current look is
		// kept to switch back to, and the first other one is used for the switch.
		JMenu laf = (JMenu) frame.getJMenuBar().getMenu(3).getMenuComponent(0);
		String was = UIManager.getLookAndFeel().getName();
		JMenuItem other = null, back = null;
		for (Component c : laf.getMenuComponents())
			if (((JMenuItem) c).getText().equals(was)) back = (JMenuItem) c;
			else if (other == null) other = (JMenuItem) c;
		// The menu's UI delegate class changes with the look and feel, which shows the frame was
		// updated.
		Class<?> ui = frame.getJMenuBar().getMenu(0).getUI().getClass();
		final JMenuItem to = other, from = back;
		try {
			edt(() -> to.doClick());
			assertEquals(to.getText(), UIManager.getLookAndFeel().getName());
			assertNotSame(ui, frame.getJMenuBar().getMenu(0).getUI().getClass());
		} finally {
			// In finally, so the original look returns even when an assertion fails.
			edt(() -> from.doClick());
		}
		say("BorlandXML");
		act(HelpActions.getInstance().about);
		assertTrue(said.startsWith("BorlandXML v1.0"));
	}

	/* the IDE at hand */

	static Generator gen() { return BxModelManager.getBxModel().getGenerator(); }
	static ClassTree classTree() { return BxHomeContext.getInstance().getClassTree(); }
	static PackageTree packageTree() { return BxHomeContext.getInstance().getPackageTree(); }
	static String dtdText() { return BxHomeContext.getInstance().getSourceTabbedPane().getDtdPane().getText(); }

	/** starts the program as from the command line, in place of the frame started before */
	static void start(String... args) throws Exception {
		// The old frame goes first, so only one frame runs at a time.
		closeFrame();
		BorlandXml.main(args);
		// The new frame is reached through the context's parent component.
		frame = (BorlandXmlFrame) BxHomeContext.getInstance().getParentComponent();
	}

	// without its window listener, whose windowClosed ends the program
	static void closeFrame() throws Exception {
		if (frame == null) return;
		for (WindowListener l : frame.getWindowListeners()) frame.removeWindowListener(l);
		// dispose runs on the event thread, as Swing needs.
		edt(() -> frame.dispose());
	}

	/** does what a menu item or button of the action does */
	static void act(Action a) throws Exception {
		// The frame is the event source, as for a real menu click.
		edt(() -> a.actionPerformed(new java.awt.event.ActionEvent(frame, 0, null)));
		edt(() -> { }); // and what it left for later, as the tree-change events
	}

	/** selects the node at the path of names under the root of the tree, on the tree's tab */
	static void select(AbstractTree t, String... names) throws Exception {
		// The path is found before the edt block, because find calls edt itself and invokeAndWait
		// may not be called from the event thread.
		TreePath p = find(t, names);
		edt(() -> {
			// The tree's tab is brought forward so the selection happens on a visible tree.
			JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(TreeTabbedPane.class, t.getTree());
			tabs.setSelectedComponent(SwingUtilities.getAncestorOfClass(JScrollPane.class, t.getTree()));
			t.getTree().setSelectionPath(p);
		});
	}

	static TreePath find(AbstractTree t, String... names) throws Exception {
		// A one-element array, so the lambda can extend the path.
		TreePath[] p = { new TreePath(t.getRoot()) };
		for (String name : names)
			edt(() -> {
				t.getTree().expandPath(p[0]);
				TreeNode n = (TreeNode) p[0].getLastPathComponent();
				for (int i = 0; i < n.getChildCount(); i++)
					if (n.getChildAt(i).toString().equals(name)) p[0] = p[0].pathByAddingChild(n.getChildAt(i));
			});
		assertEquals(names.length + 1, p[0].getPathCount());
		return p[0];
	}

	/** Edit > Rename: types the name into the tree's cell editor and ends the editing */
	static void rename(AbstractTree t, String name, String... path) throws Exception {
		select(t, path);
		act(EditActions.getInstance().rename);
		// The cell editor's field is the first text field in the tree; stopEditing commits the
		// typed name.
		edt(() -> { find(t.getTree(), JTextField.class, 0).setText(name); t.getTree().stopEditing(); });
	}

	static Consumer<Window> insert(String child, String where, int occurrence, boolean choice) {
		// Combo 0 picks the child class, combo 1 its place and combo 2 the occurrence by index;
		// radio button 1 makes it a choice.
		return w -> {
			find(w, JComboBox.class, 0).setSelectedItem(child);
			if (choice) find(w, JRadioButton.class, 1).setSelected(true);
			find(w, JComboBox.class, 1).setSelectedItem(where);
			find(w, JComboBox.class, 2).setSelectedIndex(occurrence);
			press(w, "OK");
		};
	}

	/* the dialogs */

	/** answers the dialogs the next act shows, in turn: a title, then the button to press or a Consumer<Window> */
	static void answer(Object... steps) {
		// Each dialog is awaited off the event thread and answered on it, so the blocked action
		// can go on once the dialog closes.
		Thread t = new Thread(() -> {
			for (int i = 0; i < steps.length; i += 2) {
				Window w = showing((String) steps[i]);
				Object a = steps[i + 1];
				SwingUtilities.invokeLater(() -> {
					try {
						if (a instanceof String) press(w, (String) a);
						else ((Consumer<Window>) a).accept(w);
					}
					catch (RuntimeException x) { // unblock the test, which then fails
						x.printStackTrace();
						w.setVisible(false);
					}
				});
				// The pause lets the answered dialog close, so a title that comes again is not
				// matched on the still-showing window.
				pause(500);
			}
		});
		// A daemon thread, so an answerer still waiting does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	/** answers the next popup with OK, keeping its message in said */
	static void say(String title) {
		// Reset so a popup that never appears leaves said as null.
		said = null;
		answer(title, (Consumer<Window>) w -> { said = String.valueOf(find(w, JOptionPane.class, 0).getMessage()); press(w, "OK"); });
	}

	static Window showing(String title) {
		// Polls for about 20 seconds, 200 times 100 ms, matching the title by its start.
		for (int i = 0; i < 200; i++, pause(100))
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle().startsWith(title)) return w;
		// Hiding every dialog lets the blocked act return, so the error below can fail the test.
		for (Window w : Window.getWindows()) // unblock the test, which then fails
			if (w instanceof Dialog) SwingUtilities.invokeLater(() -> w.setVisible(false));
		throw new AssertionError("no dialog " + title);
	}

	/** picks a file in the file chooser of the dialog and, for a DTD of the open dialog, its root element */
	static Consumer<Window> choose(File f, String root) {
		return w -> {
			find(w, JFileChooser.class, 0).setSelectedFile(f);
			if (root != null) find(w, OpenDialog.ElementList.class, 0).setSelectedValue(root, false);
			// approveSelection confirms the chooser as its approve button would.
			find(w, JFileChooser.class, 0).approveSelection();
		};
	}

	static void press(Container c, String text) {
		// Buttons are tried in depth-first order; with no match, find runs past the list and
		// throws.
		for (int i = 0; ; i++)
			if (text.equals(find(c, JButton.class, i).getText())) { find(c, JButton.class, i).doClick(); return; }
	}

	/** the n-th component of the class in c, depth first */
	static <T> T find(Container c, Class<T> k, int n) {
		// Collects every match depth-first and returns the one at index n; a missing index throws.
		List<T> all = new ArrayList<T>();
		collect(c, k, all);
		return all.get(n);
	}

	static <T> void collect(Container c, Class<T> k, List<T> all) {
		for (Component x : c.getComponents()) {
			if (k.isInstance(x)) all.add(k.cast(x));
			// A matching component is still searched, as it may hold further matches.
			if (x instanceof Container) collect((Container) x, k, all);
		}
	}

	/* plumbing */

	interface Job { void run() throws Exception; }

	static void edt(Job j) throws Exception {
		Exception[] e = { null };
		// Checked exceptions are caught and rethrown on the calling thread; assertion errors
		// escape the catch and come back from invokeAndWait wrapped as an exception, so they still
		// fail the test.
		SwingUtilities.invokeAndWait(() -> { try { j.run(); } catch (Exception x) { e[0] = x; } });
		if (e[0] != null) throw e[0];
	}

	static void pause(long ms) {
		// An interrupt only ends the pause early.
		try { Thread.sleep(ms); } catch (InterruptedException e) { }
	}

	static File write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	@Test public void exitCancelledAtTheProjectPromptLeavesTheSourcesSaveable() throws Exception {
		select(classTree(), "Item");
		act(((JMenuItem) classTree().popupMenu.getComponent(2)).getAction()); // the pop-up's Open
		SourceFileEditor ed = BxHomeContext.getInstance().getCodeTabbedPane().getSelectedEditor();
		edt(() -> ed.insert("// kept\n", 0));
		BxModelManager.getInstance().setChanged(true); // so that Exit asks, and Cancel stops it
		// Exit first asks about the changed source, No, then about the project, where Cancel stops
		// the exit and leaves the editor open.
		answer("Save Changes", "No", "Save Project?", "Cancel");
		act(FileActions.getInstance().exit);
		act(FileActions.getInstance().save);
		assertTrue(read(new File(out, "Item.java")).startsWith("// kept"));
	}

	@Test public void aProjectFileThatCannotBeWrittenStopsTheSavePrompt() throws Exception {
		BxModelManager.getInstance().setBxpFile(new File(dir, "gone/lost.bxp")); // its folder is gone
		// Yes tries to save into the missing folder, and the error popup is then closed with OK.
		answer("Save Project?", "Yes", "BorlandXML", "OK");
		int[] state = { JOptionPane.OK_OPTION };
		edt(() -> state[0] = FileActions.getInstance().askToSaveProject()); // as Exit, Open and closing ask
		assertEquals(JOptionPane.CANCEL_OPTION, state[0]);
		// The save failed, so the answer is Cancel and the project stays marked as changed.
		assertTrue(BxModelManager.getInstance().isChanged());
	}

	@Test public void aFrameBuiltWithoutPropertiesTakesItsDefaults() throws Exception {
		try {
			edt(() -> frame = new BorlandXmlFrame(null));
			assertTrue(frame.isSynchronizeOn());
		} finally {
			start(dtd.getPath(), "shop"); // in place of that frame
		}
	}

	@Test public void newBomTakesTheActiveModelAlsoForAProjectWithoutBomOrDtd() throws Exception {
		edt(() -> BxModelManager.getInstance().newBom());
		// A new model that was never saved is named untitled.bom.
		assertEquals("untitled.bom", BxModelManager.getBxModel().getBomFile(false, false).getPath());
		File bare = write(new File(dir, "bare.bxp"), "<bx-property><models><model><name>bare</name></model></models></bx-property>");
		boolean[] opened = { false };
		// A model without a .bom or DTD still opens, as a blank model with RootElement as root.
		edt(() -> opened[0] = BxModelManager.getInstance().openBxp(bare, frame));
		assertTrue(opened[0]);
		assertEquals("RootElement", gen().getRootClass().getNameText());
	}

	@Test public void aDtdThatCannotBeConvertedIsReportedAndKeepsTheModel() throws Exception {
		File memo = write(new File(dir, "memo.dtd"), "<!ELEMENT memo (to, body)>\n<!ELEMENT to (#PCDATA)>\n"); // no body
		answer("Open", choose(memo, "memo"));
		// Two answering threads run at once, each waiting for its own title.
		say("BorlandXML");
		act(FileActions.getInstance().open);
		assertTrue(said.startsWith("Failed to process the DTD \"memo.dtd\""));
		// The DTD could not be converted, so the model opened before stays current.
		assertEquals("Shop", gen().getRootClass().getNameText());
	}
}
