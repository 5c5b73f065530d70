/*
 * Text element naming the directory the generated classes are written to.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class OutputDirectory extends TextElement {

  /**
   * Tag under which this element is written and read.
   */
  public static String _tagName = "output-directory";

  public OutputDirectory () {
  }

  public OutputDirectory (String text) {
    super(text);
  }

  /**
   * The base unmarshal reads the element's text into a new OutputDirectory; whatever it returns,
   * null included, is cast and passed on unchanged.
   */
  public static OutputDirectory unmarshal(Element elem) {
    return (OutputDirectory)TextElement.unmarshal(elem, new OutputDirectory());
  }

  public String get_TagName() {
    return  _tagName;
  }
}
