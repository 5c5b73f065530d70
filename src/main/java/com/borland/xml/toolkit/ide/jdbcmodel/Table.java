/*
 * Models a table element with an optional table-name text child and an ordered list of key
 * children, and converts it to and from the toolkit's Element tree. Every setter and adder that
 * stores a non-null child also sets this table as that child's parent. marshal writes the name,
 * then each key, each preceded by its own stored comments, and ends with the bottom comments.
 * unmarshal rebuilds the same structure by walking child objects in document order. validate
 * treats a missing name and an empty key list as errors.
 */
package com.borland.xml.toolkit.ide.jdbcmodel;

import com.borland.xml.toolkit.Comment;
import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.ElementError;
import com.borland.xml.toolkit.ErrorList;
import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Table extends XmlObject {
    public static String _tagName = "table";

    protected TableName _objTableName;
    /**
     * Keys in insertion order; null entries can enter through setKey(Key[]) or addKey(Collection),
     * and marshal and validate skip them.
     */
    protected ArrayList _objKey = new ArrayList();

    public String getTableNameText() {
      return _objTableName == null ? null : _objTableName.getText();
    }

    /**
     * A null text removes the name element entirely; otherwise an existing TableName is kept and
     * only its text changes, so a new element is built only on first use.
     */
    public void setTableNameText(String text) {
      if (text == null) {
        _objTableName = null;
        return;
      }

      if (_objTableName == null) {
        _objTableName = new TableName();
      }

      _objTableName.setText(text);
      _objTableName._setParent(this);
    }

    public TableName getTableName() {
      return _objTableName;
    }

    public void setTableName(TableName obj) {
      _objTableName = obj;
      if (obj == null) {
        return;
      }

      obj._setParent(this);
    }

    public Key[] getKey() {
      return (Key[]) _objKey.toArray(new Key[0]);
    }

    /**
     * A null or empty array clears the list. Otherwise the list becomes a fresh copy of the array,
     * so later writes into the caller's array do not reach this table; null slots are copied but
     * get no parent.
     */
    public void setKey(Key[] objArray) {
      if (objArray == null || objArray.length == 0) {
        _objKey.clear();
        return;
      }

      _objKey = new ArrayList(Arrays.asList(objArray));
      for(int i = 0 ; i < objArray.length; i++) {
        if (objArray[i] == null) {
          continue;
        }

        objArray[i]._setParent(this);
      }
    }

    public Key getKey(int index) {
      return (Key) _objKey.get(index);
    }

    /**
     * Passing null removes the entry instead of storing it, so later keys shift down: setting
     * index 1 of three keys to null leaves two keys. An index outside the list throws from
     * ArrayList.
     */
    public void setKey(int index, Key obj) {
      if (obj == null) {
        removeKey(index);
        return;
      }

      _objKey.set(index, obj);
      obj._setParent(this);
    }

    public int getKeyCount() {
      return _objKey.size();
    }

    public boolean isNoKey() {
      return _objKey.size() == 0;
    }

    /**
     * Read-only view over the live list, so it reflects later adds and removes made through this
     * class.
     */
    public List getKeyList() {
      return Collections.unmodifiableList(_objKey);
    }

    public boolean addKey(Key obj) {
      if (obj == null) {
        return false;
      }

      obj._setParent(this);
      return _objKey.add(obj);
    }

    /**
     * Only XmlObject members get this table as parent, but every element is appended, nulls
     * included. The result is false for an empty collection, since nothing was added.
     */
    public boolean addKey(Collection coKey) {
      if (coKey == null) {
        return false;
      }

      for (Iterator it = coKey.iterator();it.hasNext();){
        Object obj = it.next();
        if (obj != null &&
            obj instanceof XmlObject) {
          ((XmlObject)obj)._setParent(this);
        }
      }

      return _objKey.addAll(coKey);
    }

    public Key removeKey(int index) {
      return (Key) _objKey.remove(index);
    }

    public boolean removeKey(Key obj) {
        return _objKey.remove(obj);
    }

    public void clearKeyList(){
        _objKey.clear();
    }

    /**
     * Each child's comments are written just before it, which lets unmarshal attach them back to
     * the same child.
     */
    public Element marshal() {
      Element elem = new Element(get_TagName());

      if (_objTableName != null) {
          elem.addComment(_objTableName._marshalCommentList());
          elem.addContent(_objTableName.marshal());
      }

      for(Iterator it1 = _objKey.iterator(); it1.hasNext();){
        Key obj = (Key) it1.next();
        if (obj == null) {
          continue;
        }
        elem.addComment(obj._marshalCommentList());
        elem.addContent(obj.marshal());
      }

      elem.addComment(_marshalBottomCommentList());
      return elem;
    }

    /**
     * Comments gather until the next element and are then handed to it: comment A, table-name,
     * comment B, key, comment C gives A to the name, B to the key and C to the table as bottom
     * comments. A later table-name replaces an earlier one.
     */
    public static Table unmarshal(Element elem) {
      if (elem == null  ) return null;

      Table __objTable = new Table();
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

          if (__name.equals(TableName._tagName)) {
            TableName __objTableName = TableName.unmarshal(__e);
            __objTable.setTableName(__objTableName);
            __objTableName._unmarshalCommentList(__comments);
          }

          if (__name.equals(Key._tagName)) {
            Key __objKey = Key.unmarshal(__e);
            __objTable.addKey(__objKey);
            __objKey._unmarshalCommentList(__comments);
          }

          // Cleared after any element, recognised or not, so comments before an unknown element
          // are dropped rather than passed to the next one.
          __comments = null;
        }
      }

      __objTable._unmarshalBottomCommentList(__comments);
      return __objTable;
    }

    /**
     * With firstError true, checking stops at the first step that adds an error: a missing name
     * returns a one-entry list without looking at the keys. With no errors at all the result is
     * null, not an empty list.
     */
    public ErrorList validate(boolean firstError) {
      ErrorList errors = new ErrorList();
      if (_objTableName != null) {
        errors.add(_objTableName.validate(firstError));
      }
      else {
        errors.add(new ElementError(this, TableName.class));
      }

      if (firstError && errors.size() > 0) return errors;

      if (_objKey.size() == 0) {
        errors.add(new ElementError(this, Key.class));
        if (firstError) return errors;
      }
      else {
        for(Iterator it1 = _objKey.iterator(); it1.hasNext();){
          Key obj = (Key) it1.next();
          if (obj == null) {
            continue;
          }

          errors.add(obj.validate(firstError));
          if (firstError && errors.size() > 0) return errors;
        }
      }

      return errors.size() == 0 ? null : errors;
    }

    /**
     * The key list is added as one child entry holding all keys, not as separate keys, and only
     * when it is non-empty.
     */
    public List _getChildren() {
      List children = new ArrayList();
      if (_objTableName != null) {
        children.add(_objTableName);
      }

      if (_objKey != null && _objKey.size() > 0) {
        children.add(_objKey);
      }

      return children;
    }

    public String get_TagName() {
      return _tagName;
    }
}
