/*
 * Text element naming the JDOM DOM adapter class of a DOM parser.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class AdapterClass extends TextElement {

  public static String _tagName = "adapter-class";

  public AdapterClass () {
  }

  public AdapterClass (String text) {
    super(text);
  }

  public static AdapterClass unmarshal(Element elem) {
    return (AdapterClass)TextElement.unmarshal(elem, new AdapterClass());
  }

  public String get_TagName() {
    return  _tagName;
  }
}
