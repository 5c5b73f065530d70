/*
 * Text element naming the directory of the generator's templates.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class Templates extends TextElement {

  /**
   * Tag under which this element is written and read.
   */
  public static String _tagName = "templates";

  public Templates () {
  }

  public Templates (String text) {
    super(text);
  }

  /**
   * The base unmarshal fills a new Templates with the element's text, and its result, null
   * included, is cast and returned as it is.
   */
  public static Templates unmarshal(Element elem) {
    return (Templates)TextElement.unmarshal(elem, new Templates());
  }

  public String get_TagName() {
    return  _tagName;
  }
}
