/*
 * A tree view of the data model shown in the tree tab pane: it takes the generator, builds its
 * nodes and hands out the JTree that displays them. Implemented by AbstractTree.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.Generator;

import javax.swing.JTree;

public interface Tree {
	/**
	 * The displaying JTree, or null until populateRoot has run once.
	 */
	JTree getTree();

	void setDataModel(Generator dataModel);

	/**
	 * (Re)builds the nodes from the data model.
	 */
	void populateRoot();

	void switchIcon(boolean iconSize16);
}
