/*
 * Text element for root-element values, filled from a parsed Element by unmarshal.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class RootElement extends TextElement {
  
  public static String _tagName = "root-element";
  
  public RootElement () {
  }
  
  public RootElement (String name) {
    super(name);
  }
  
  public static RootElement unmarshal(Element elem) {
    // Hands TextElement.unmarshal a new empty RootElement and casts the result back.
    return (RootElement)TextElement.unmarshal(elem, new RootElement());  
  }
  
  public String get_TagName() {
    return  _tagName;
  }
}
