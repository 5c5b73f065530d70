/*
 * Text element naming a model's jdbc-mapping file.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

/**
 * Text element that Model.unmarshal routes into setJdbc when a child's name matches _tagName;
 * marshal writes it back under the same name through get_TagName.
 */
public class Jdbc extends TextElement {

  public static String _tagName = "jdbc";

  public Jdbc () {
  }

  public Jdbc (String text) {
    super(text);
  }

  public static Jdbc unmarshal(Element elem) {
    return (Jdbc)TextElement.unmarshal(elem, new Jdbc());
  }

  public String get_TagName() {
    return  _tagName;
  }
}
