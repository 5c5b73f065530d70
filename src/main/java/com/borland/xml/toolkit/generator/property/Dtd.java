/*
 * The DTD file of a model and its root element.
 */
package com.borland.xml.toolkit.generator.property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a DTD's name and root element as two optional text children, each linked back to this
 * object when set.
 */
public class Dtd extends com.borland.xml.toolkit.XmlObject {

  public static String _tagName = "dtd";

  protected Name _objName;

  public Name getName() {
    return _objName;
  }

  public void setName(Name obj) {
    _objName = obj;
    if (obj != null)
      obj._setParent(this);
  }

  public String getNameText() {
    return _objName == null ? null : _objName.getText();
  }

  /**
   * Null removes the name child altogether. Otherwise a Name is created on first use and parented
   * before its text is stored, so repeated calls reuse the same child.
   */
  public void setNameText(String text) {
    if (text == null) {
      _objName = null;
      return;
    }
    if (_objName == null)
      setName(new Name());
    _objName.setText(text);
  }

  protected RootElement _objRootElement;

  public RootElement getRootElement() {
    return _objRootElement;
  }

  public void setRootElement(RootElement obj) {
    _objRootElement = obj;
    if (obj != null)
      obj._setParent(this);
  }

  public String getRootElementText() {
    return _objRootElement == null ? null : _objRootElement.getText();
  }

  public void setRootElementText(String text) {
    if (text == null) {
      _objRootElement = null;
      return;
    }
    if (_objRootElement == null)
      setRootElement(new RootElement());
    _objRootElement.setText(text);
  }

  /**
   * Always writes the name before the root element, whatever order the source used, each preceded
   * by its own stored comments, then the bottom comments.
   */
  public com.borland.xml.toolkit.Element marshal() {
    com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
    if (_objName != null) {
      elem.addComment(_objName._marshalCommentList());
      elem.addContent(_objName.marshal());
    }
    if (_objRootElement != null) {
      elem.addComment(_objRootElement._marshalCommentList());
      elem.addContent(_objRootElement.marshal());
    }
    elem.addComment(_marshalBottomCommentList());
    return elem;
  }

  /**
   * Returns null unless the element is named dtd. A repeated name or root element replaces the
   * earlier one, and comments before an unknown child are dropped when the buffer is reset.
   */
  public static Dtd unmarshal(com.borland.xml.toolkit.Element elem) {
    if (elem == null || !elem.getName().equals(_tagName))
      return null;
    Dtd obj = new Dtd();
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
      if (e.getName().equals(Name._tagName)) {
        Name o = Name.unmarshal(e);
        obj.setName(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(RootElement._tagName)) {
        RootElement o = RootElement.unmarshal(e);
        obj.setRootElement(o);
        o._unmarshalCommentList(comments);
      }
      comments = null;
    }
    obj._unmarshalBottomCommentList(comments);
    return obj;
  }

  /**
   * The name is required: when it is absent, an ElementError for Name.class is recorded in its
   * place. The root element is checked only if present. With firstError, a missing or invalid name
   * returns before the root element is looked at.
   */
  public com.borland.xml.toolkit.ErrorList validate(boolean firstError) {
    com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();
    if (_objName != null)
      errors.add(_objName.validate(firstError));
    else
      errors.add(new com.borland.xml.toolkit.ElementError(this, Name.class));
    if (firstError && errors.size() > 0)
      return errors;
    if (_objRootElement != null)
      errors.add(_objRootElement.validate(firstError));
    if (firstError && errors.size() > 0)
      return errors;
    return errors.size() == 0 ? null : errors;
  }

  /**
   * Lists only the children that are set, name first, so the result can hold zero, one or two
   * entries.
   */
  public List _getChildren() {
    List children = new ArrayList();
    if (_objName != null)
      children.add(_objName);
    if (_objRootElement != null)
      children.add(_objRootElement);
    return children;
  }

  public String get_TagName() {
    return _tagName;
  }
}
