/*
 * Text element naming the property through which generated classes reach the text of a text child (getXText).
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class DefaultPcdataProperty extends TextElement {

  public static String _tagName = "default-pcdata-property";

  public DefaultPcdataProperty () {
  }

  public DefaultPcdataProperty (String text) {
    super(text);
  }

  public static DefaultPcdataProperty unmarshal(Element elem) {
    return (DefaultPcdataProperty)TextElement.unmarshal(elem, new DefaultPcdataProperty());
  }

  public String get_TagName() {
    return  _tagName;
  }
}
