/*
 * The DOM adapters known to XmlUtil, one for each DOM parser class.
 */
package com.borland.xml.toolkit.generator.property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps Adapter entries in insertion order. The list is written out, read back and validated as a
 * unit under the dom-mappings element.
 */
public class DomMappings extends com.borland.xml.toolkit.XmlObject {

  public static String _tagName = "dom-mappings";

  protected ArrayList _objAdapter = new ArrayList();

  /**
   * A null adapter is ignored rather than stored, so the list never holds null.
   */
  public void addAdapter(Adapter obj) {
    if (obj == null)
      return;
    _objAdapter.add(obj);
    obj._setParent(this);
  }

  /**
   * Index must be in the range 0 to getAdapterCount() minus 1; otherwise ArrayList throws
   * IndexOutOfBoundsException.
   */
  public Adapter getAdapter(int index) {
    return (Adapter) _objAdapter.get(index);
  }

  public int getAdapterCount() {
    return _objAdapter.size();
  }

  public List getAdapterList() {
    return java.util.Collections.unmodifiableList(_objAdapter);
  }

  public com.borland.xml.toolkit.Element marshal() {
    com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
    for (Iterator it = _objAdapter.iterator(); it.hasNext();) {
      Adapter obj = (Adapter) it.next();
      elem.addComment(obj._marshalCommentList());
      elem.addContent(obj.marshal());
    }
    elem.addComment(_marshalBottomCommentList());
    return elem;
  }

  /**
   * Keeps only children named adapter. Comments in front of any other element are discarded, and
   * comments after the last element become this object's bottom comments.
   */
  public static DomMappings unmarshal(com.borland.xml.toolkit.Element elem) {
    if (elem == null || !elem.getName().equals(_tagName))
      return null;
    DomMappings obj = new DomMappings();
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
      if (e.getName().equals(Adapter._tagName)) {
        Adapter o = Adapter.unmarshal(e);
        obj.addAdapter(o);
        o._unmarshalCommentList(comments);
      }
      comments = null;
    }
    obj._unmarshalBottomCommentList(comments);
    return obj;
  }

  /**
   * Every adapter is validated before firstError is checked, so that flag does not cut the loop
   * short here; it only decides whether the collected list is returned early. Returns null when no
   * errors were added.
   */
  public com.borland.xml.toolkit.ErrorList validate(boolean firstError) {
    com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();
    for (Iterator it = _objAdapter.iterator(); it.hasNext();)
      errors.add(((Adapter) it.next()).validate(firstError));
    if (firstError && errors.size() > 0)
      return errors;
    return errors.size() == 0 ? null : errors;
  }

  /**
   * Returns a fresh list holding the adapters themselves, so changing it does not touch
   * _objAdapter.
   */
  public List _getChildren() {
    List children = new ArrayList();
    children.addAll(_objAdapter);
    return children;
  }

  public String get_TagName() {
    return _tagName;
  }
}
