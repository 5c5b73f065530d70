/*
 * Models the "mapping" element, which holds at most one XmlInfo and one DbInfo child, either of
 * which can be null. marshal writes XmlInfo before DbInfo, each preceded by its comments.
 * unmarshal(Element) reads them back using the same comment collection as JdbcMapping, and
 * validate treats both children as required.
 */
package com.borland.xml.toolkit.ide.jdbcmodel;

import com.borland.xml.toolkit.Comment;
import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.ElementError;
import com.borland.xml.toolkit.ErrorList;
import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Mapping extends XmlObject {

  protected XmlInfo _objXmlInfo;

  protected DbInfo _objDbInfo;

  public Mapping() {
  }

  public XmlInfo getXmlInfo() {
    return _objXmlInfo;
  }

  /**
   * Setting null clears the child without touching the old child's parent.
   */
  public void setXmlInfo( XmlInfo obj) {
    _objXmlInfo = obj;
    if (obj == null)
      return;
    obj._setParent(this);
  }

  public DbInfo getDbInfo() {
    return _objDbInfo;
  }

  public void setDbInfo( DbInfo obj) {
    _objDbInfo = obj;
    if (obj == null)
      return;
    obj._setParent(this);
  }

  public Element marshal() {
    Element elem = new Element( get_TagName());
    if (_objXmlInfo != null) {
      elem.addComment( _objXmlInfo._marshalCommentList());
      elem.addContent( _objXmlInfo.marshal());
    }
    if (_objDbInfo != null) {
      elem.addComment( _objDbInfo._marshalCommentList());
      elem.addContent( _objDbInfo.marshal());
    }
    elem.addComment( _marshalBottomCommentList());
    return elem;
  }

  /**
   * If xml-info or db-info appears more than once, each later one replaces the earlier through the
   * setter, so the last one is kept. Comments before elements with other names are dropped.
   */
  public static Mapping unmarshal( Element elem) {
    if (elem == null)
      return null;
    Mapping __objMapping = new Mapping();
    ArrayList __comments = null;
    for (Iterator it = elem.getChildObjects().iterator(); it.hasNext();) {
      Object __obj = it.next();
      if (__obj instanceof Comment) {
        if (__comments == null)
          __comments = new ArrayList(2);
        __comments.add( __obj);
      }
      else if (__obj instanceof Element) {
        Element __e = (Element)__obj;
        String __name = __e.getName();
        if (__name.equals( XmlInfo._tagName)) {
          XmlInfo __objXmlInfo = XmlInfo.unmarshal( __e);
          __objMapping.setXmlInfo( __objXmlInfo);
          __objXmlInfo._unmarshalCommentList( __comments);
        }
        if (__name.equals( DbInfo._tagName)) {
          DbInfo __objDbInfo = DbInfo.unmarshal( __e);
          __objMapping.setDbInfo( __objDbInfo);
          __objDbInfo._unmarshalCommentList( __comments);
        }
        __comments = null;
      }
    }
    __objMapping._unmarshalBottomCommentList( __comments);
    return __objMapping;
  }

  /**
   * A missing XmlInfo or DbInfo adds an ElementError naming that child's class. With firstError
   * true, a missing XmlInfo returns before DbInfo is checked. The result is null when nothing is
   * wrong.
   */
  public ErrorList validate( boolean firstError) {
    ErrorList errors = new ErrorList();
    if (_objXmlInfo != null) {
      errors.add( _objXmlInfo.validate( firstError));
    }
    else {
      errors.add( new ElementError( this, XmlInfo.class));
    }
    if (firstError && errors.size() > 0)
      return errors;
    if (_objDbInfo != null) {
      errors.add( _objDbInfo.validate( firstError));
    }
    else {
      errors.add( new ElementError( this, DbInfo.class));
    }
    if (firstError && errors.size() > 0)
      return errors;
    return errors.size() == 0 ? null : errors;
  }

  /**
   * Only non-null children are listed, in the order XmlInfo then DbInfo.
   */
  public List _getChildren() {
    List children = new ArrayList();
    if (_objXmlInfo != null)
      children.add( _objXmlInfo);
    if (_objDbInfo != null)
      children.add( _objDbInfo);
    return children;
  }

  public String get_TagName() {
    return _tagName;
  }

  /**
   * JdbcMapping.unmarshal compares child names against this value.
   */
  public static String _tagName = "mapping";

}
