package com.borland.xml.service.jdbc;

import com.borland.xml.service.jdbc.model.Classes;

/**
 *<p>Description: Template Cache Interface, supports load template and choose template</p>
 */

public interface TemplateCache {
  /**
   * load Template by template name
   * @param tName template name
   * @return Template
   */
  public Template LoadTemp(String tName);
  /**
   * Varify the tempalte and return the template
   * @param model Classes
   * @param tName template name
   * @return WorkingTemplate
   */
  public WorkingTemplate ChooseTemplate(Classes model,String tName);
  /**
   * Verify the template according to URL
   * @param model model
   * @param URL url
   * @return WorkingTemplate
   */
  public WorkingTemplate ChooseTemplateByURL(Classes model,String URL);

}
