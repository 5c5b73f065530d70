/*
 * Launches the XML toolkit IDE. It loads the run properties, applies the look and feel they name,
 * builds the main frame, opens a project, and only then shows the frame. The file to open comes
 * from the first command-line argument, or otherwise from the saved "project" property. Its type
 * (project, BOM or DTD) decides which BxModelManager open call runs, and when nothing opens a new
 * project is started.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.Generator;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.UIManager;

public class BorlandXml
{
  private boolean useDefaultProperties = false; // set to true to always apply default properties.

  /**
   * Construct the application
   */
  public BorlandXml()
  {
  }

  /**
   * Main method
   */
  public static void main(String[] args)
  {
    // Properties are read once and shared by the look-and-feel setup and the frame, so the look
    // and feel is set before any Swing component is built.
    BorlandXml studio = new BorlandXml();
    Properties pro = studio.getProperties();
    studio.setLookAndFeel(pro);

    // Create frame
    BorlandXmlFrame frame = new BorlandXmlFrame(pro);

    // open the given file or the last project, otherwise start a new project
    try {
        File f = null;
        if (args.length > 0 && args[0] != null) {
            // A command-line path that does not exist is reported and dropped, and the saved
            // project is not tried instead, because the else branch runs only when there are no
            // arguments.
            if (!(f = new File(args[0])).exists()) {
                String msg = new StringBuffer()
                    .append("Not found file \"")
                    .append(f.getName())
                    .append("\"")
                    .toString();
                BxModelManager.popupInfo(msg, null);
                f = null;
            }
        }
        else if (pro != null) {
            String project = pro.getProperty("project");
            // An empty or missing project property leaves f null, and a saved project that no
            // longer exists is ignored without a message.
            if (project != null && project.length() > 0 && !(f = new File(project)).exists()) {
                f = null;
            }
        }
        boolean opened = false;
        if (f != null) {
            if (Generator.isBxpFile(f)) {
                opened = BxModelManager.getInstance().openBxp(f, null);
            }
            else if (Generator.isBomFile(f)) {
                 BxModelManager.getInstance().openBom(f);
                 opened = true;
            }
            else if (Generator.isDtdFile(f)) {
                // An optional second argument names the DTD root element. Without it, the
                // Component overload is used and any non-null result counts as opened.
                String rootElem = (args.length >= 2) ? args[1] : null;
                opened = (rootElem == null)
                    ? (null != BxModelManager.getInstance().openDtd(f, (Component)null))
                    : BxModelManager.getInstance().openDtd(f, rootElem);
            }
            else {
                String msg = new StringBuffer()
                    .append("Unknown file \"")
                    .append(f.getName())
                    .append("\"")
                    .toString();
                BxModelManager.popupInfo(msg, null);
            }
        }
        // Reached when no file was given, the type is unknown or the open call reported failure.
        // An exception jumps past this, so no new project is created after an error.
        if (!opened)
            BxModelManager.getInstance().newProject();
    }
    catch (DataModel.MissingRootClassException exc) {
        BxModelManager.popupError("root element not found");
    }
    catch (Exception exc) {
        BxModelManager.popupException(exc);
    }
    pro = null;

    frame.setVisible(true);
  }

  /**
   * Find the installed look and feel named in the properties
   */
  private UIManager.LookAndFeelInfo getLafInfo(Properties pro) {
    // Compares installed look-and-feel names ignoring case, defaulting to Metal. It returns null
    // when nothing matches, which leaves the current look and feel in place.
    String name = pro.getProperty("lookAndFeel", "Metal");    
    UIManager.LookAndFeelInfo[] lafInfo = UIManager.getInstalledLookAndFeels();
    for (int i = 0; i < lafInfo.length; i++)
      if (name.equalsIgnoreCase(lafInfo[i].getName()))
        return lafInfo[i];
    return null;
  }

  /** To set Look and feel for Swing */
  private void setLookAndFeel(Properties pro) {
    if (pro == null)
      return;
    UIManager.LookAndFeelInfo lafInfo = getLafInfo(pro);
    if (lafInfo != null)
      try {
        UIManager.setLookAndFeel(lafInfo.getClassName());
      }
      catch (Exception e) {
        BxModelManager.popupException(e);
      }
  }

  private Properties getProperties() {
    if (useDefaultProperties)
      return BorlandXmlFrame.getDefaultProperties();
    InputStream is = null;
    Properties pro;
    try {
      pro = new Properties();
      // A missing run file falls back to the defaults without a message, while a read error is
      // reported and also falls back. The stream is closed in finally, and close errors are
      // ignored.
      if ((new File(BorlandXmlFrame.runFileName)).exists()) {
        is = new BufferedInputStream(new FileInputStream(BorlandXmlFrame.runFileName));
        pro.load(is);
      }
      else pro = BorlandXmlFrame.getDefaultProperties();
    }
    catch (Exception exc) {
      BxModelManager.popupException(exc);
      pro = BorlandXmlFrame.getDefaultProperties();
    }
    finally {
      if (is != null)
        try {
          is.close();
        }
        catch (IOException io) {}
    }
    return pro;
  }
}
