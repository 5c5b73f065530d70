/*
 * The right pane of the IDE: the Properties tab for the node selected in a tree and the DTD tab
 * showing the model as a DTD, built with the pane, plus the Code tab with the source editors and,
 * when the JDBC service is present, the JDBC tab, each added by its create method. The trees must
 * exist before this pane is built, because the PropertiesPane listens to them.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Component;
import java.util.Properties;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class SourceTabbedPane extends JTabbedPane
{
  private Properties pro;
  private PropertiesPane propertiesPane;
  private DtdPane dtdPane;
  private CodeTabbedPane codeTabbedPane;
  private JdbcPropertyPane jdbcPropertyPane;

  /**
   * @param pro the string resources holding the tab titles
   * @param tabPlacement where the tabs sit, e.g. SwingConstants.BOTTOM
   */
  public SourceTabbedPane(Properties pro, int tabPlacement)
  {
    super(tabPlacement);
    this.pro = pro;
    propertiesPane = new PropertiesPane();
    addTab(pro.getProperty("tab.properties", "Properties"), propertiesPane);
    dtdPane = new DtdPane();
    addTab(pro.getProperty("tab.dtd", "DTD"), new JScrollPane(dtdPane));
  }

  /**
   * Adds the Code tab on the first call; later calls return the same pane.
   */
  public CodeTabbedPane createCodeTab()
  {
    if (codeTabbedPane == null)
    {
      codeTabbedPane = new CodeTabbedPane(TOP);
      addTab(pro.getProperty("tab.code", "Code"), codeTabbedPane);
    }
    return codeTabbedPane;
  }

  /**
   * Adds the JDBC tab on the first call; later calls return the same pane.
   */
  public Component createJdbcPropertyTab()
  {
    if (jdbcPropertyPane == null)
    {
      jdbcPropertyPane = new JdbcPropertyPane();
      addTab(pro.getProperty("tab.jdbc", "JDBC"), jdbcPropertyPane);
    }
    return jdbcPropertyPane;
  }

  /**
   * Null until createCodeTab has run.
   */
  public CodeTabbedPane getCodeTabbedPane()
  {
    return codeTabbedPane;
  }

  public DtdPane getDtdPane()
  {
    return dtdPane;
  }

  public void selectPropertiesTab()
  {
    setSelectedComponent(propertiesPane);
  }

  public void selectCodeTab()
  {
    if (codeTabbedPane != null)
      setSelectedComponent(codeTabbedPane);
  }
}
