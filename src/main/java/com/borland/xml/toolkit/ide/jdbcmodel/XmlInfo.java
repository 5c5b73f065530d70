/*
 * Models an xml-info element with two text children, a TagName and a ParentTagName, and converts
 * it to and from the toolkit's Element tree. Each setter that stores a non-null child also sets
 * this object as that child's parent. marshal writes the tag name before the parent tag name, each
 * preceded by its stored comments, followed by the bottom comments. unmarshal reads children in
 * document order and gives each run of comments to the element that follows it. validate requires
 * both children to be present.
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

public class XmlInfo extends XmlObject {
    public static String _tagName = "xml-info";

    protected TagName _objTagName;
    protected ParentTagName _objParentTagName;

    public String getTagNameText() {
      return _objTagName == null ? null : _objTagName.getText();
    }

    /**
     * A null text removes the TagName child; otherwise the existing child is kept and only its
     * text changes, so a new one is built only on first use.
     */
    public void setTagNameText(String text) {
      if (text == null) {
        _objTagName = null;
        return;
      }

      if (_objTagName == null) {
        _objTagName = new TagName();
      }

      _objTagName.setText(text);
      _objTagName._setParent(this);
    }

    public TagName getTagName() {
      return _objTagName;
    }

    public void setTagName(TagName obj) {
      _objTagName = obj;
      if (obj == null) {
        return;
      }

      obj._setParent(this);
    }

    public String getParentTagNameText() {
      return _objParentTagName == null ? null : _objParentTagName.getText();
    }

    /**
     * Same pattern as setTagNameText, applied to the ParentTagName child.
     */
    public void setParentTagNameText(String text) {
      if (text == null) {
        _objParentTagName = null;
        return;
      }

      if (_objParentTagName == null) {
        _objParentTagName = new ParentTagName();
      }

      _objParentTagName.setText(text);
      _objParentTagName._setParent(this);
    }

    public ParentTagName getParentTagName() {
      return _objParentTagName;
    }

    public void setParentTagName(ParentTagName obj) {
      _objParentTagName = obj;
      if (obj == null) {
        return;
      }

      obj._setParent(this);
    }

    /**
     * Children are written in a fixed order, so unmarshal of this output meets the tag name first
     * even if the source document had them the other way round.
     */
    public Element marshal() {
      Element elem = new Element(get_TagName());

      if (_objTagName != null) {
          elem.addComment(_objTagName._marshalCommentList());
          elem.addContent(_objTagName.marshal());
      }

      if (_objParentTagName != null) {
          elem.addComment(_objParentTagName._marshalCommentList());
          elem.addContent(_objParentTagName.marshal());
      }


      elem.addComment(_marshalBottomCommentList());
      return elem;
    }

    /**
     * A repeated child replaces the one read before it, so only the last tag-name and last parent
     * tag name survive. Comments after the last element become this object's bottom comments.
     */
    public static XmlInfo unmarshal(Element elem) {
      if (elem == null  ) return null;

      XmlInfo __objXmlInfo = new XmlInfo();
      ArrayList __comments = null;

      for (Iterator it = elem.getChildObjects().iterator();it.hasNext();){
        Object __obj = it.next();
        if (__obj instanceof Comment) {
          if (__comments == null) __comments = new ArrayList(2);
          __comments.add(__obj);
          continue;
        }

        if (__obj instanceof Element) {
          Element __e = (Element) __obj;
          String __name = __e.getName();

          // The two checks are separate ifs, but the element matches at most one because the two
          // tag names are compared against the same name.
          if (__name.equals(TagName._tagName)) {
            TagName __objTagName = TagName.unmarshal(__e);
            __objXmlInfo.setTagName(__objTagName);
            __objTagName._unmarshalCommentList(__comments);
          }

          if (__name.equals(ParentTagName._tagName)) {
            ParentTagName __objParentTagName = ParentTagName.unmarshal(__e);
            __objXmlInfo.setParentTagName(__objParentTagName);
            __objParentTagName._unmarshalCommentList(__comments);
          }

          // Reset after every element, including unknown ones, whose leading comments are dropped.
          __comments = null;
        }
      }

      __objXmlInfo._unmarshalBottomCommentList(__comments);
      return __objXmlInfo;
    }

    /**
     * Both children are required: each missing one adds an ElementError naming its class, and a
     * present one adds its own validation result.
     */
    public ErrorList validate(boolean firstError) {
      ErrorList errors = new ErrorList();
      if (_objTagName != null) {
        errors.add(_objTagName.validate(firstError));
      }
      else {
        errors.add(new ElementError(this, TagName.class));
      }

      // With firstError true, a problem in the tag name returns before the parent tag name is
      // checked.
      if (firstError && errors.size() > 0) return errors;

      if (_objParentTagName != null) {
        errors.add(_objParentTagName.validate(firstError));
      }
      else {
        errors.add(new ElementError(this, ParentTagName.class));
      }

      if (firstError && errors.size() > 0) return errors;

      // Null rather than an empty list means the element is valid, so callers must test for null.
      return errors.size() == 0 ? null : errors;
    }

    /**
     * Only present children are listed, tag name first, matching the order marshal uses.
     */
    public List _getChildren() {
      List children = new ArrayList();
      if (_objTagName != null) {
        children.add(_objTagName);
      }

      if (_objParentTagName != null) {
        children.add(_objParentTagName);
      }

      return children;
    }

    public String get_TagName() {
      return _tagName;
    }
}
