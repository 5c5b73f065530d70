/*
 * One class-name mapping: the class (or element) name of the schema and the Java class name it
 * becomes; the text is the mapping's description.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;
import com.borland.xml.toolkit.XmlAttribute;

public class ClassMapping extends TextElement {

  public static String _tagName = "class-mapping";

  protected String source;

  protected String target;

  public ClassMapping () {
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getTarget() {
    return target;
  }

  public void setTarget(String target) {
    this.target = target;
  }

  /**
   * Each attribute is written only when its field is non-null, so an unset source or target leaves
   * no attribute, and unmarshal then leaves that field null again.
   */
  public Element marshal() {
    Element elem = super.marshal();
    if (source != null)
      elem.addAttribute("source", source);
    if (target != null)
      elem.addAttribute("target", target);
    return elem;
  }

  /**
   * Returns null before reading any attribute when TextElement.unmarshal gives null. An attribute
   * missing from the element leaves the matching field null.
   */
  public static ClassMapping unmarshal(Element elem) {
    ClassMapping obj = (ClassMapping)TextElement.unmarshal(elem, new ClassMapping());
    if (obj == null)
      return null;
    XmlAttribute a;
    if ((a = elem.getAttribute("source")) != null)
      obj.setSource(a.getValue());
    if ((a = elem.getAttribute("target")) != null)
      obj.setTarget(a.getValue());
    return obj;
  }

  public String get_TagName() {
    return  _tagName;
  }
}
