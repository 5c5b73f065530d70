/*
 * The models of a project.
 */
package com.borland.xml.toolkit.generator.property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered list of Model entries written under the models element.
 */
public class Models extends com.borland.xml.toolkit.XmlObject {

  public static String _tagName = "models";

  protected ArrayList _objModel = new ArrayList();

  /**
   * Null is ignored, so the list holds only real models and getModelCount counts just those.
   */
  public void addModel(Model obj) {
    if (obj == null)
      return;
    _objModel.add(obj);
    obj._setParent(this);
  }

  /**
   * Index must be from 0 to getModelCount() minus 1; ArrayList throws IndexOutOfBoundsException
   * otherwise.
   */
  public Model getModel(int index) {
    return (Model) _objModel.get(index);
  }

  public int getModelCount() {
    return _objModel.size();
  }

  public List getModelList() {
    return java.util.Collections.unmodifiableList(_objModel);
  }

  public com.borland.xml.toolkit.Element marshal() {
    com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
    for (Iterator it = _objModel.iterator(); it.hasNext();) {
      Model obj = (Model) it.next();
      elem.addComment(obj._marshalCommentList());
      elem.addContent(obj.marshal());
    }
    elem.addComment(_marshalBottomCommentList());
    return elem;
  }

  /**
   * Returns null for any element not named models. Only model children are kept, in document
   * order; comments before other elements are lost, and trailing ones become bottom comments.
   */
  public static Models unmarshal(com.borland.xml.toolkit.Element elem) {
    if (elem == null || !elem.getName().equals(_tagName))
      return null;
    Models obj = new Models();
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
      if (e.getName().equals(Model._tagName)) {
        Model o = Model.unmarshal(e);
        obj.addModel(o);
        o._unmarshalCommentList(comments);
      }
      comments = null;
    }
    obj._unmarshalBottomCommentList(comments);
    return obj;
  }

  /**
   * All models are validated before firstError is checked, so that flag does not shorten the loop
   * here. Returns null when no errors were added.
   */
  public com.borland.xml.toolkit.ErrorList validate(boolean firstError) {
    com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();
    for (Iterator it = _objModel.iterator(); it.hasNext();)
      errors.add(((Model) it.next()).validate(firstError));
    if (firstError && errors.size() > 0)
      return errors;
    return errors.size() == 0 ? null : errors;
  }

  /**
   * Copies the models into a new list, one entry per model, so changing the result leaves
   * _objModel untouched.
   */
  public List _getChildren() {
    List children = new ArrayList();
    children.addAll(_objModel);
    return children;
  }

  public String get_TagName() {
    return _tagName;
  }
}
