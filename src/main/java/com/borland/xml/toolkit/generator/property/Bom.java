/*
 * Text element naming a model's object-model (.bom) file.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

/**
 * Text element that Model.unmarshal routes into setBom when a child's name matches _tagName;
 * marshal writes it back under the same name through get_TagName.
 */
public class Bom extends TextElement {

  public static String _tagName = "bom";

  public Bom () {
  }

  public Bom (String text) {
    super(text);
  }

  public static Bom unmarshal(Element elem) {
    return (Bom)TextElement.unmarshal(elem, new Bom());
  }

  public String get_TagName() {
    return  _tagName;
  }
}
