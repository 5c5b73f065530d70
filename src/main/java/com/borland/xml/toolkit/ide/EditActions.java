/*
 * Holds one shared set of Swing edit actions for the IDE's trees, created lazily by getInstance.
 * The delete and rename actions look up the currently selected tree through BxHomeContext at the
 * moment they fire, so they always act on whichever tab is active. The insert-child action works
 * on the class tree only and gathers its input through a dialog. switchIcon swaps the SMALL_ICON
 * of all six actions together.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public
class EditActions
{
	/**
	 * Each action is built once in the constructor, so menus and toolbars that share these
	 * instances see the same icon and state changes.
	 */
	public final CutAction cut;
	public final CopyAction copy;
	public final PasteAction paste;
	public final DeleteAction delete;
	public final RenameAction rename;
	public final InsertChildAction insertChild;

	/**
	 * Stays null until the first getInstance call, then holds that one instance for later calls.
	 */
	private static EditActions singleton;
	
	protected EditActions()
	{
		cut = new CutAction( this );
		copy = new CopyAction( this );
		paste = new PasteAction( this );
		delete = new DeleteAction( this );
		rename = new RenameAction( this );
		insertChild = new InsertChildAction( this );
	}
	
	public static EditActions
	getInstance()
	{
		if( singleton == null )
			singleton = new EditActions();
		return singleton;
	}

	static
	class CutAction
		extends AbstractAction
	{
		private final EditActions owner;
		CutAction( EditActions active )
		{ super( "Cut" ); owner = active; }
		public void actionPerformed( ActionEvent ev )
		{ }
	}
	
	static
	class CopyAction
		extends AbstractAction
	{
		private final EditActions owner;
		CopyAction( EditActions active )
		{ super( "Copy" ); owner = active; }
		public void actionPerformed( ActionEvent ev )
		{ }
	}
	
	static
	class PasteAction
		extends AbstractAction
	{
		private final EditActions owner;
		PasteAction( EditActions active )
		{ super( "Paste" ); owner = active; }
		public void actionPerformed( ActionEvent ev )
		{
		}
	}
	
	static
	class DeleteAction
		extends AbstractAction
	{
		private final EditActions owner;
		
		DeleteAction( EditActions active )
		{ super( "Delete" ); owner = active; }
		
		/**
		 * Returns quietly when there is no tree pane, no selected tree, the root is selected, or
		 * nothing is selected, so the root node is never offered for deletion.
		 */
		public void actionPerformed( ActionEvent ev )
		{
			TreeTabbedPane ttp = BxHomeContext.getInstance().getTreeTabbedPane();
			if( ttp == null ) return;

			Tree tree = ttp.getSelectedTree();
			if( tree == null ) return;

			if( ((AbstractTree)tree).isRootSelected() ){ return; }

			TreePath path = tree.getTree().getSelectionPath();
			if( path == null ){ return; }
			
			// Only class and package trees have a deletion path; a selection in any other kind of
			// tree is ignored.
			if( tree instanceof ClassTree )
				remove( (ClassTree)tree, (DefaultMutableTreeNode)path.getLastPathComponent() );
			else if( tree instanceof PackageTree )
				remove( (PackageTree)tree, (DefaultMutableTreeNode)path.getLastPathComponent() );
		}
		
		/**
		 * The prompt wording depends on the node kind, e.g. a ClassNode shown as Foo gives "Remove
		 * the child Foo?". The node is removed only on Yes, because closing the dialog returns a
		 * value other than YES_OPTION.
		 */
		private void
		remove( ClassTree ct, DefaultMutableTreeNode node )
		{
			String message = "";
			if( node instanceof ClassTree.ClassNode )
				message = "Remove the child ";
			else if( node instanceof ClassTree.OrNode )
				message = "Remove the choice ";
			else
				message = "Remove ";

			message += node.toString() + "?";

			Component parent = BxHomeContext.getInstance().getParentComponent();
			int state = JOptionPane.showConfirmDialog( parent, message, "Deletion Confirmation", JOptionPane.YES_NO_OPTION );
			if( state == JOptionPane.YES_OPTION )
				ct.removeNode( node );
		}

		private void
		remove( PackageTree pt, DefaultMutableTreeNode node )
		{
			// The package tree's root class is refused before any dialog appears, so the user gets
			// an info popup instead of a confirmation.
			if( node instanceof PackageTree.ClassFileNode )
			{
				PackageTree.ClassFileNode cfn = (PackageTree.ClassFileNode)node;
				if( pt.isRootClass( cfn.get_Class() ) )
				{
					BxModelManager.popupInfo( "Can't remove the root class" );
					return;
				}
			}
			
			String message = "";
			// A package prompt warns that the whole package goes; unrecognised node kinds fall
			// back to a plain "Remove" wording.
			if( node instanceof PackageTree.PackageNode )
				message = "Remove the whole package ";
			else if( node instanceof PackageTree.ClassFileNode )
				message = "Remove the class ";
			else if( node instanceof PackageTree.InterfaceFileNode )
				message = "Remove the interface ";
			else
				message = "Remove ";
			
			message += node.toString() + "?";
			
			Component parent = BxHomeContext.getInstance().getParentComponent();
			int state = JOptionPane.showConfirmDialog( parent, message, "Deletion Confirmation", JOptionPane.YES_NO_OPTION );
			if( state == JOptionPane.YES_OPTION )
				pt.removeNode( node );
		}
	}
	// end of static class DeleteAction

	static
	class RenameAction
		extends AbstractAction
	{
		private final EditActions owner;
		
		RenameAction( EditActions active )
		{ super( "Rename" ); owner = active; }
		
		/**
		 * Renaming starts the JTree's in-place cell editor at the selected path; nothing happens
		 * when nothing is selected.
		 */
		public void actionPerformed( ActionEvent ev )
		{
			TreeTabbedPane ttp = BxHomeContext.getInstance().getTreeTabbedPane();
			if( ttp == null ) return;
			
			Tree tree = ttp.getSelectedTree();
			if( tree == null ) return;
			
			TreePath path = tree.getTree().getSelectionPath();
			if( path != null )
				tree.getTree().startEditingAtPath( path );
		}
	}

	static
	class InsertChildAction
		extends AbstractAction
	{
		private final EditActions owner;
		
		/**
		 * Null until the first insert, after which the same dialog instance is reused.
		 */
		private InsertChildDialog icDlg;

		InsertChildAction( EditActions active )
		{ super( "Insert Child..." ); owner = active; icDlg = null; }
		
		public void actionPerformed( ActionEvent ev )
		{
			ClassTree ct = BxHomeContext.getInstance().getClassTree();
			if( ct == null ) return;

			TreePath path = ct.getTree().getSelectionPath();
			if( path == null ) return;
			
			// the dialog is created lazily and reused
			if( icDlg == null )
				icDlg = new InsertChildDialog( "Insert Child", true );

			// The target name is set before every popup so the reused dialog names the current
			// selection.
			Object obj = path.getLastPathComponent();
			icDlg.setTargetClassName( obj.toString() );
			int popup = icDlg.popup();
			// Any answer other than OK leaves the tree unchanged.
			if( popup != AbstractInputDialog.OK_OPTION ){ return; }

			// Only class nodes receive the new child; for other selected nodes the dialog still
			// appears but its input is dropped.
			if( obj instanceof ClassTree.ClassNode )
			{
				ct.insertChild( (ClassTree.ClassNode)obj,
					icDlg.getChildName(),
					icDlg.getOccurrence(),
					icDlg.isSequence(),
					icDlg.getWhereToInsert()
				);
			}
		}
	}
	
	/**
	 * True selects the icons named with 16, false those named with 24. Setting SMALL_ICON fires a
	 * property change, so bound buttons refresh.
	 */
	public void switchIcon( boolean bSmall )
	{
		cut.putValue( Action.SMALL_ICON, ( bSmall ? IconSource.cutIcon16 : IconSource.cutIcon24 ) );
		copy.putValue( Action.SMALL_ICON, ( bSmall ?IconSource.copyIcon16 : IconSource.copyIcon24 ) );
		paste.putValue( Action.SMALL_ICON, ( bSmall ?IconSource.pasteIcon16 : IconSource.pasteIcon24 ) );
		insertChild.putValue( Action.SMALL_ICON, ( bSmall ?IconSource.insertChildIcon16 : IconSource.insertChildIcon24 ) );
		delete.putValue( Action.SMALL_ICON, ( bSmall ?IconSource.deleteIcon16 : IconSource.deleteIcon24 ) );
		rename.putValue( Action.SMALL_ICON, ( bSmall ?IconSource.renameIcon16 : IconSource.renameIcon24 ) );
	}
}
// EOF
