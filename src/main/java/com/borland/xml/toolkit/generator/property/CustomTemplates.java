/*
 * Text element naming the directory of the user's own templates, which take the place of the standard ones.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class CustomTemplates extends TextElement {

  public static String _tagName = "custom-templates";

  public CustomTemplates () {
  }

  public CustomTemplates (String text) {
    super(text);
  }

  public static CustomTemplates unmarshal(Element elem) {
    return (CustomTemplates)TextElement.unmarshal(elem, new CustomTemplates());
  }

  public String get_TagName() {
    return  _tagName;
  }
}
