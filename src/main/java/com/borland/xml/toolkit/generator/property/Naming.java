/*
 * One row of the variable-naming table: for the kind of field it names (single, more or
 * attribute), the prefix and suffix put around the name; the text is the row's description.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;
import com.borland.xml.toolkit.XmlAttribute;

public class Naming extends TextElement {

  public static String _tagName = "naming";

  protected String kind;

  protected String prefix;

  protected String suffix;

  public Naming () {
  }

  /**
   * Sets only the kind; prefix, suffix and text stay null until set.
   */
  public Naming (String kind) {
    this.kind = kind;
  }

  public String getKind() {
    return kind;
  }

  public void setKind(String kind) {
    this.kind = kind;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public String getSuffix() {
    return suffix;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
  }

  /**
   * Adds each attribute only when its field is set, so an unset kind, prefix or suffix is left out
   * of the element rather than written empty; the text itself comes from the base marshal.
   */
  public Element marshal() {
    Element elem = super.marshal();
    if (kind != null)
      elem.addAttribute("kind", kind);
    if (prefix != null)
      elem.addAttribute("prefix", prefix);
    if (suffix != null)
      elem.addAttribute("suffix", suffix);
    return elem;
  }

  /**
   * The base class reads the text into a new Naming first, and a null result from it is passed on;
   * a missing attribute leaves its field null, so marshal writes back the same attributes that
   * were read.
   */
  public static Naming unmarshal(Element elem) {
    Naming obj = (Naming)TextElement.unmarshal(elem, new Naming());
    if (obj == null)
      return null;
    XmlAttribute a;
    if ((a = elem.getAttribute("kind")) != null)
      obj.setKind(a.getValue());
    if ((a = elem.getAttribute("prefix")) != null)
      obj.setPrefix(a.getValue());
    if ((a = elem.getAttribute("suffix")) != null)
      obj.setSuffix(a.getValue());
    return obj;
  }

  public String get_TagName() {
    return  _tagName;
  }
}
