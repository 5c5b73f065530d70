/*
 * Checked exception thrown when a template cannot be found, read, or parsed.
 */
package com.borland.xml.service.jdbc;

/**
 *  <p>Description: invalid template error</p>
 */

public class TemplateException extends Exception{
  public TemplateException(){
  super();
  }
  public TemplateException(String msg){
	 super(msg);
  }
}
