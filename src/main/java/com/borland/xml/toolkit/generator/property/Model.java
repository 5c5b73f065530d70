/*
 * One model of a project: its name, its .bom file, the DTD it was made from and its jdbc-mapping file.
 */
package com.borland.xml.toolkit.generator.property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one model's name, bom and jdbc text children and an optional Dtd subtree. Each setter
 * links the child to this model so that it can find its parent.
 */
public class Model extends com.borland.xml.toolkit.XmlObject {

  public static String _tagName = "model";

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
   * Null clears the name child. Otherwise the child is created through setName on first use, so
   * its parent link is set before the text is.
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

  protected Bom _objBom;

  public Bom getBom() {
    return _objBom;
  }

  public void setBom(Bom obj) {
    _objBom = obj;
    if (obj != null)
      obj._setParent(this);
  }

  public String getBomText() {
    return _objBom == null ? null : _objBom.getText();
  }

  /**
   * Same pattern as setNameText: null removes the bom element, and anything else creates it if
   * needed and then stores the text.
   */
  public void setBomText(String text) {
    if (text == null) {
      _objBom = null;
      return;
    }
    if (_objBom == null)
      setBom(new Bom());
    _objBom.setText(text);
  }

  protected Dtd _objDtd;

  public Dtd getDtd() {
    return _objDtd;
  }

  public void setDtd(Dtd obj) {
    _objDtd = obj;
    if (obj != null)
      obj._setParent(this);
  }

  protected Jdbc _objJdbc;

  public Jdbc getJdbc() {
    return _objJdbc;
  }

  public void setJdbc(Jdbc obj) {
    _objJdbc = obj;
    if (obj != null)
      obj._setParent(this);
  }

  public String getJdbcText() {
    return _objJdbc == null ? null : _objJdbc.getText();
  }

  public void setJdbcText(String text) {
    if (text == null) {
      _objJdbc = null;
      return;
    }
    if (_objJdbc == null)
      setJdbc(new Jdbc());
    _objJdbc.setText(text);
  }

  /**
   * Writes name, bom, dtd and jdbc in that fixed order, skipping unset ones, each after its stored
   * comments and followed by the model's bottom comments.
   */
  public com.borland.xml.toolkit.Element marshal() {
    com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
    if (_objName != null) {
      elem.addComment(_objName._marshalCommentList());
      elem.addContent(_objName.marshal());
    }
    if (_objBom != null) {
      elem.addComment(_objBom._marshalCommentList());
      elem.addContent(_objBom.marshal());
    }
    if (_objDtd != null) {
      elem.addComment(_objDtd._marshalCommentList());
      elem.addContent(_objDtd.marshal());
    }
    if (_objJdbc != null) {
      elem.addComment(_objJdbc._marshalCommentList());
      elem.addContent(_objJdbc.marshal());
    }
    elem.addComment(_marshalBottomCommentList());
    return elem;
  }

  /**
   * Returns null unless the element is named model. Any later duplicate of a child replaces the
   * earlier one through its setter. Comments go to the next known child, are dropped before
   * unknown ones, and trailing comments become bottom comments.
   */
  public static Model unmarshal(com.borland.xml.toolkit.Element elem) {
    if (elem == null || !elem.getName().equals(_tagName))
      return null;
    Model obj = new Model();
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
      else if (e.getName().equals(Bom._tagName)) {
        Bom o = Bom.unmarshal(e);
        obj.setBom(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(Dtd._tagName)) {
        Dtd o = Dtd.unmarshal(e);
        obj.setDtd(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(Jdbc._tagName)) {
        Jdbc o = Jdbc.unmarshal(e);
        obj.setJdbc(o);
        o._unmarshalCommentList(comments);
      }
      comments = null;
    }
    obj._unmarshalBottomCommentList(comments);
    return obj;
  }

  /**
   * Only the name is required; a missing name records an ElementError for Name.class. The bom, dtd
   * and jdbc children are validated only when set, in that order, and with firstError the method
   * stops at the first step that added errors. Returns null when no errors were recorded.
   */
  public com.borland.xml.toolkit.ErrorList validate(boolean firstError) {
    com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();
    if (_objName != null)
      errors.add(_objName.validate(firstError));
    else
      errors.add(new com.borland.xml.toolkit.ElementError(this, Name.class));
    if (firstError && errors.size() > 0)
      return errors;
    if (_objBom != null)
      errors.add(_objBom.validate(firstError));
    if (firstError && errors.size() > 0)
      return errors;
    if (_objDtd != null)
      errors.add(_objDtd.validate(firstError));
    if (firstError && errors.size() > 0)
      return errors;
    if (_objJdbc != null)
      errors.add(_objJdbc.validate(firstError));
    if (firstError && errors.size() > 0)
      return errors;
    return errors.size() == 0 ? null : errors;
  }

  /**
   * Lists only the set children in marshal order, with the Dtd as one entry rather than its own
   * children.
   */
  public List _getChildren() {
    List children = new ArrayList();
    if (_objName != null)
      children.add(_objName);
    if (_objBom != null)
      children.add(_objBom);
    if (_objDtd != null)
      children.add(_objDtd);
    if (_objJdbc != null)
      children.add(_objJdbc);
    return children;
  }

  public String get_TagName() {
    return _tagName;
  }
}
