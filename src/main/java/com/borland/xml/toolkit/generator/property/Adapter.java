/*
 * Maps a DOM parser class (with an optional id) to the JDOM adapter class that wraps it.
 */
package com.borland.xml.toolkit.generator.property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Pairs a parser class with an adapter class. Both are required, as validate checks.
 */
public class Adapter extends com.borland.xml.toolkit.XmlObject {

  public static String _tagName = "adapter";

  protected ParserClass _objParserClass;

  public ParserClass getParserClass() {
    return _objParserClass;
  }

  public void setParserClass(ParserClass obj) {
    _objParserClass = obj;
    if (obj != null)
      obj._setParent(this);
  }

  public String getParserClassText() {
    return _objParserClass == null ? null : _objParserClass.getText();
  }

  /**
   * Null removes the element. A new ParserClass is installed through setParserClass so it gets
   * this adapter as parent; later calls only change its text.
   */
  public void setParserClassText(String text) {
    if (text == null) {
      _objParserClass = null;
      return;
    }
    if (_objParserClass == null)
      setParserClass(new ParserClass());
    _objParserClass.setText(text);
  }

  protected AdapterClass _objAdapterClass;

  public AdapterClass getAdapterClass() {
    return _objAdapterClass;
  }

  public void setAdapterClass(AdapterClass obj) {
    _objAdapterClass = obj;
    if (obj != null)
      obj._setParent(this);
  }

  public String getAdapterClassText() {
    return _objAdapterClass == null ? null : _objAdapterClass.getText();
  }

  /**
   * This works like setParserClassText: null removes the element, and the first non-null text
   * creates and parents a new AdapterClass.
   */
  public void setAdapterClassText(String text) {
    if (text == null) {
      _objAdapterClass = null;
      return;
    }
    if (_objAdapterClass == null)
      setAdapterClass(new AdapterClass());
    _objAdapterClass.setText(text);
  }

  public com.borland.xml.toolkit.Element marshal() {
    // Parser class is written before adapter class, each with its comments in front.
    com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
    if (_objParserClass != null) {
      elem.addComment(_objParserClass._marshalCommentList());
      elem.addContent(_objParserClass.marshal());
    }
    if (_objAdapterClass != null) {
      elem.addComment(_objAdapterClass._marshalCommentList());
      elem.addContent(_objAdapterClass.marshal());
    }
    elem.addComment(_marshalBottomCommentList());
    return elem;
  }

  public static Adapter unmarshal(com.borland.xml.toolkit.Element elem) {
    // Null, or an element with a different tag, yields null instead of an Adapter.
    if (elem == null || !elem.getName().equals(_tagName))
      return null;
    Adapter obj = new Adapter();
    ArrayList comments = null;
    for (Iterator it = elem.getChildObjects().iterator(); it.hasNext();) {
      Object child = it.next();
      if (child instanceof com.borland.xml.toolkit.Comment) {
        if (comments == null)
          comments = new ArrayList(2);
        comments.add(child);
        continue;
      }
      com.borland.xml.toolkit.Element e = (com.borland.xml.toolkit.Element) child;
      // Unknown tags match neither branch and are ignored, but the pending comments are still
      // reset below.
      if (e.getName().equals(ParserClass._tagName)) {
        ParserClass o = ParserClass.unmarshal(e);
        obj.setParserClass(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(AdapterClass._tagName)) {
        AdapterClass o = AdapterClass.unmarshal(e);
        obj.setAdapterClass(o);
        o._unmarshalCommentList(comments);
      }
      // Comments attach only to the element directly after them.
      comments = null;
    }
    // Comments after the last child become this adapter's bottom comments.
    obj._unmarshalBottomCommentList(comments);
    return obj;
  }

  public com.borland.xml.toolkit.ErrorList validate(boolean firstError) {
    com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();
    // Class literals name the missing element directly, so no lookup by name is needed.
    if (_objParserClass != null)
      errors.add(_objParserClass.validate(firstError));
    else
      errors.add(new com.borland.xml.toolkit.ElementError(this, ParserClass.class));
    if (firstError && errors.size() > 0)
      return errors;
    if (_objAdapterClass != null)
      errors.add(_objAdapterClass.validate(firstError));
    else
      errors.add(new com.borland.xml.toolkit.ElementError(this, AdapterClass.class));
    if (firstError && errors.size() > 0)
      return errors;
    // Null is returned when both elements are present and valid.
    return errors.size() == 0 ? null : errors;
  }

  public List _getChildren() {
    List children = new ArrayList();
    if (_objParserClass != null)
      children.add(_objParserClass);
    if (_objAdapterClass != null)
      children.add(_objAdapterClass);
    return children;
  }

  public String get_TagName() {
    return _tagName;
  }
}
