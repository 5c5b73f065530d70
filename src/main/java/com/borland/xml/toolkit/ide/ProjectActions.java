/*
 * Holds one lazily created instance that exposes five Swing actions, each built with a
 * back-reference to that instance. The build action takes the current model from BxModelManager,
 * shows a wait cursor, hands a BuildEvent to the model's build listener, then queues the cursor
 * reset. The client action fills a reused dialog with defaults, then passes a configured ClientGen
 * to the listener support. The properties action records the template directories before its
 * dialog opens so that, after OK, it reloads only the ones that changed.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.service.client.ClientGen;
import com.borland.xml.toolkit.InvalidDirectoryException;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.ModelConstants;
import com.borland.xml.toolkit.ide.event.BuildEvent;
import com.borland.xml.toolkit.ide.event.BuildListener;
import com.borland.xml.toolkit.ide.event.ClientGenListenerSupport;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;

public class ProjectActions {
	private static ProjectActions singleton;

	public final BuildProjectAction buildProject= new BuildProjectAction(this);
	public final BuildAction build= new BuildAction(this);
	public final GenerateClientAction generateClient= new GenerateClientAction(this);
	public final ProjectPropertyAction projectProperty= new ProjectPropertyAction(this);
	public final DefaultProjectPropertyAction defaultProjectProperty= new DefaultProjectPropertyAction(this);

	protected ProjectActions() {}

	/**
	 * The first call creates the instance; every later call returns that same object.
	 */
	public static ProjectActions getInstance() {
		if(singleton==null) {
			singleton= new ProjectActions();
		}
		return singleton;
	}

	public void switchIcon( boolean usePressedIcon ) {
	}

	static class BuildProjectAction extends AbstractAction {
		private final ProjectActions actions;
		BuildProjectAction(final ProjectActions actions) {
			super("Build Project");
			this.actions= actions;
		}

		public void actionPerformed(ActionEvent e) {
		}
	}


	static class BuildAction extends AbstractAction {
		private final ProjectActions actions;
		BuildAction(final ProjectActions actions) {
			super("Build");
			this.actions= actions;
		}

		public void actionPerformed(ActionEvent e) {
			// With no current model, or a model without a generator, the action returns before any
			// cursor change, so there is nothing to restore.
			final BxModel bxModel= BxModelManager.getBxModel();
			if( bxModel==null ) {
				return;
			}
			Generator gen = bxModel.getGenerator();
			if( gen==null ) {
				return;
			}

			// The wait cursor is set only when a parent component exists; the queued reset makes
			// the same check.
			if(BxHomeContext.getInstance().getParentComponent()!=null) {
				BxHomeContext.getInstance().getParentComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}

			BuildListener listener= bxModel.getBuildListener();
			if(listener!=null) {
				listener.generate(new BuildEvent(bxModel));
			}

			// The reset is queued on the AWT event queue rather than run directly, so it runs only
			// after events already queued.
			EventQueue.invokeLater( new Runnable() {
				public void run() {
					if(BxHomeContext.getInstance().getParentComponent()!=null) {
						BxHomeContext.getInstance().getParentComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}
			} );
		}
	}

	static class GenerateClientAction extends AbstractAction {

		private ClientGenDialog cgd;
		private final ProjectActions actions;
		GenerateClientAction(final ProjectActions actions) {
			super("Generate Client...");
			this.actions= actions;
			cgd= null;
		}

		public void actionPerformed(ActionEvent e) {
			final BxModel bxModel= BxModelManager.getBxModel();
			if( bxModel==null ) {
				return;
			}
			Generator gen = bxModel.getGenerator();
			if( gen==null ) {
				String msg= "Needs an instance of class generator to perform this function";
				BxModelManager.popupInfo(msg);
				return;
			}
			// The dialog is made once and reused, so values entered earlier stay; the defaults
			// below fill only empty fields.
			if( cgd==null ) {
				cgd= new ClientGenDialog("Generate Client", true);
			}

			//set initial values
			if(cgd.getClassName()==null || cgd.getClassName().length()==0) {
				cgd.setClassName( com.borland.xml.service.client.ClientGen.getDefaultOutputClassName() );
			}
			//if the package is empty and the generator has a default package
			if( (cgd.getPackageName()==null || cgd.getPackageName().length()==0) &&
				gen.getDefaultPackage()!=null ) {
				String pn= gen.getDefaultPackage().getPackageNameText();
				// A default package named DEFAULT_PACKAGE_NAME is not copied, so the package field
				// stays empty.
				if(pn!=null && !pn.equals(ModelConstants.DEFAULT_PACKAGE_NAME)) {
					cgd.setPackageName( pn );
				}
			}
			if(cgd.getXmlFileName()==null || cgd.getXmlFileName().length()==0) {
				cgd.setXmlFileName( com.borland.xml.service.client.ClientGen.getDefaultXmlFileName() );
			}

			final int popup= cgd.popup(false);
			// Any result other than OK ends the action without building a client.
			if( popup!=AbstractInputDialog.OK_OPTION ) {
				return;
			}

			try {
				// The client generator works on the generator's object model; the dialog's client
				// type becomes its output mode.
				com.borland.xml.service.client.ClientGen cg= new com.borland.xml.service.client.ClientGen(gen.getObjectModel());
				cg.setOutputClassName( cgd.getClassName() );
				cg.setPackageName( cgd.getPackageName() );
				cg.setXmlFileName( cgd.getXmlFileName() );
				cg.setOutputMode( cgd.getClientType() );

				// Generation is handed to the listener support by fireGenerate; with no support
				// instance, the configured ClientGen is dropped.
				if( ClientGenListenerSupport.getInstance()!=null ) {
					ClientGenListenerSupport.getInstance().fireGenerate(cg);
				}
			} catch(Exception ex) {
				// Any failure while configuring or firing is shown in a popup rather than passed
				// up.
				BxModelManager.popupException(ex);
			}
		}
	}

	static class ProjectPropertyAction extends AbstractAction {

		private ProjectPropertyDialog ppd;
		private final ProjectActions actions;
		ProjectPropertyAction(final ProjectActions actions) {
			super("Project Properties...");
			this.actions= actions;
			this.ppd= null;
		}

		public void actionPerformed(ActionEvent e) {
			if(ppd==null) {
				ppd= new ProjectPropertyDialog("Project Properties...", true);
			}
			BxModelManager bmm = BxModelManager.getInstance();

			// These are taken before the dialog opens because the dialog may change the manager's
			// directories; they are compared after OK.
			File oldTp = bmm.getTemplates();
			File oldCustom = bmm.getCustomTemplates();

			int popup= ppd.popup();
			if(popup==AbstractInputDialog.OK_OPTION) {
				if(ppd.isChanged() ) {
					BxModelManager.getInstance().setChanged(true);
					BxModel bm = BxModelManager.getBxModel();
					if(bm!=null && bm.getGenerator()!=null) { //if need to reload the templates
						try {
							//... Generator needs a new template dir| Custom templates has changed
							File newTp = bmm.getTemplates();
							if(newTp!=null ) {
								// File.compareTo compares pathnames, so zero means the same path;
								// e.g. old "tpl" and new "tpl2" differ, so the template dir is
								// reset. A null new directory leaves the generator as it was.
								if( oldTp == null || newTp.compareTo(oldTp)!=0 ) {
									bm.getGenerator().setTemplateDir( newTp.getPath() );
								}
							}
							File newCustom = bmm.getCustomTemplates();
							if(newCustom!=null ) {
								if( oldCustom == null ||
									newCustom.compareTo(oldCustom)!=0 ) {
									bm.getGenerator().loadTemplate( newCustom.getPath() );
								}
							}
						} catch(InvalidDirectoryException e2) {
							// A failed reload is reported, but the class renaming below still
							// runs.
							BxModelManager.popupException(e2);
						} catch(IOException e2) {
							BxModelManager.popupException(e2);
						}
						// Renaming uses the project properties; only when it reports a change is
						// the project marked changed and the class tree refreshed.
						if( bm.getGenerator().renameClass( BxModelManager.getInstance().getBxProperty() ) ) {
							BxModelManager.getInstance().setChanged(true);
							BxHomeContext.getInstance().getClassTree().modelChanged();
						}
					}
				}
			}
		}
	}

	static class DefaultProjectPropertyAction extends AbstractAction {

		private final ProjectActions actions;
		DefaultProjectPropertyAction(final ProjectActions actions) {
			super("Default Project Properties...");
			this.actions= actions;
		}

		public void actionPerformed(ActionEvent e) {
		}
	}
}
