/*
 * Handles a build request by producing JDBC code from the current model. It takes the model from
 * the event source and the JDBC mapping from the model's import-schema dialog. It saves the
 * existing object model and a merged JDBC object model as ".bom" files named after the root class,
 * then generates code from the merged model. Any exception inside the try is shown through
 * popupException rather than thrown.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.service.jdbc.JDBC4XML;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.ide.event.BuildEvent;
import com.borland.xml.toolkit.ide.event.BuildListener;
import com.borland.xml.toolkit.ide.jdbcmodel.JdbcMapping;

/**
 * Listens for build request.
 */
class JdbcBuildListener implements BuildListener { 

  /**
   * Called on a build request.
   *
   * @param be automatically passed
   * @see BuildEvent
   */
  public void generate(BuildEvent be) { 

    BxModel bxModel = (BxModel)be.getSource();
    Generator g = bxModel.getGenerator();
    ObjectModel oldOM = g.getObjectModel();

    // This cast and the lookups above run outside the try, so failures here reach the caller.
    ImportSchemaDialog myDialog = (ImportSchemaDialog)bxModel.getImportSchemaDialog();
    JdbcMapping jdbcMapping = myDialog.getJdbcMapping();

    try { 
      jdbcMapping.marshal("test.test");
      String rootClass = oldOM.getRootClassText();
      // For a root class named "Order", the files are "Order.bom" and "Order-db.bom", written to
      // paths relative to the working directory.
      String bomFile=rootClass+".bom";
      String jdbcBomFile=rootClass+"-db.bom";
      com.borland.xml.service.jdbc.model.ObjectModel newOM = 
   Mergee.constructJDBCObjectModel( 
              oldOM, jdbcMapping);
  oldOM.marshal(bomFile);
  newOM.marshal(jdbcBomFile);
  JDBC4XML.generate(g, newOM);
    } catch(Exception e) { 
      BxModelManager.popupException(e);
    } 
  } 
}
