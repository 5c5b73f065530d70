/*
 * Text element holding a name value, built from a parsed Element by unmarshal.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class Name extends TextElement {
  
  public static String _tagName = "name";
  
  public Name () {
  }
  
  public Name (String name) {
    super(name);
  }
  
  public static Name unmarshal(Element elem) {
    return (Name)TextElement.unmarshal(elem, new Name());  
  }
  
  /**
   * Reads the static field, so reassigning _tagName changes the tag every instance reports.
   */
  public String get_TagName() {
    return  _tagName;
  }
}
