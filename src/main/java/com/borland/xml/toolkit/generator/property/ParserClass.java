/*
 * Text element naming a DOM parser class; its id attribute tells apart several mappings of one
 * parser class ("class#id" in XmlUtil).
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;
import com.borland.xml.toolkit.XmlAttribute;

public class ParserClass extends TextElement {

  public static String _tagName = "parser-class";

  protected String id;

  public ParserClass () {
  }

  public ParserClass (String text) {
    super(text);
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Element marshal() {
    Element elem = super.marshal();
    if (id != null)
      elem.addAttribute("id", id);
    return elem;
  }

  public static ParserClass unmarshal(Element elem) {
    ParserClass obj = (ParserClass)TextElement.unmarshal(elem, new ParserClass());
    XmlAttribute id = (obj == null) ? null : elem.getAttribute("id");
    if (id != null)
      obj.setId(id.getValue());
    return obj;
  }

  public String get_TagName() {
    return  _tagName;
  }
}
