package com.borland.xml.service.jdbc.model;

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
    protected TableName _objTableName;
    protected ArrayList _objKey = new ArrayList();

    public static String _tagName = "table";

    /** Get the TableName property of the Table class.
     *
     * @return String TextElement or null if not set
     */
    public String getTableNameText() {
        return (_objTableName == null ? null : _objTableName.getText());
    }
    /** Set the TableName property of the Table class.
     * @param text the text Value to set
     */
    public void setTableNameText(String text) {
        if (text == null) { 
            _objTableName = null;
            return; 
        }
        if (_objTableName == null) { _objTableName = new TableName(); }
        _objTableName.setText(text);
        _objTableName._setParent(this);
    }
    /** Get the TableName property of the Table class.
     *
     * @return TableName object
     */
    public TableName getTableName() {
        return _objTableName;
    }
    /** Set the TableName property of the Table class.
     *
     * @param obj TableName Object
     */
    public void setTableName(TableName obj) {
        _objTableName = obj;
        if (obj == null) { return; }
        obj._setParent(this);
    }


    /** Get the Key property of the Table class.
     *
     * @return Key[] Array
     */
    public Key [] getKey() {
        return (Key[]) _objKey.toArray(new Key[0]);
    }
    /** Set the Key property of the Table class to an Array of objects.
     *
     * @param objArray the objArray Value to set
     */
    public void setKey(Key [] objArray) {
        if (objArray == null || objArray.length == 0) {
            this._objKey.clear();
        } else {
            this._objKey = new ArrayList(Arrays.asList(objArray));
            for (int i = 0; i < objArray.length; i++) {
                if (objArray[i] != null) {
                    objArray[i]._setParent(this);
                }
            }
        }
    }
    /** Get a Key from the collection of Key.
     *
     * @param index the index
     * @return Key
     */
    public Key getKey(int index) {
        return (Key) _objKey.get(index);
    }
    /** Set a Key to the collection of Key.
     *
     * @param index the index
     * @param obj the Key Object to set
     */
    public void setKey(int index, Key obj) {
        if (obj == null) {
            removeKey(index);
        } else {
            _objKey.set(index, obj);
            obj._setParent(this);
        }
    }
    /** Get the Key count from the collection.
     *
     * @return int
     */
    public int getKeyCount() {
        return _objKey.size();
    }
    /** Get the NoKey presence property of the Table class.
     *
     * @return boolean True if there are no Key objects in the Key collection
     * False there are Key objects in the collection.
     */
    public boolean isNoKey() {
        return (_objKey.size() == 0);
    }
    /** Get the Key collection as an unmodifiable List.
     *
     * @return List
     */
    public List getKeyList() {
        return Collections.unmodifiableList(_objKey);
    }
    /** Add a Key to the collection.
     *
     * @param obj Key Object
     * @return boolean True if it is added to the List
     */
    public boolean addKey(Key obj) {
        if (obj == null) { return false; }
        obj._setParent(this);
        return _objKey.add(obj); 
    }
    /** Add an collection of Key objects to the
     * collection.
     *
     * @param coKey Collection of Key Objects
     * @return boolean True if they are added to the List
     */
    public boolean addKey(Collection coKey) {
        if (coKey == null) { return false; }
        Iterator iter = coKey.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj != null && obj instanceof XmlObject) {
                ((XmlObject) obj)._setParent(this);
            }
        }
        return _objKey.addAll(coKey);
    }
    /** Remove a Key from the List collection by index
     *
     * @param index the index to use for removal
     * @return Key
     */
    public Key removeKey(int index) {
        return (Key) _objKey.remove(index);
    }
    /** Remove a Key from the List collection
     *
     * @param obj the Key to use for removal
     * @return boolean True if the Key was removed
     */
    public boolean removeKey(Key obj) {
        return _objKey.remove(obj);
    }
    /** Clear the list of Key objects.
     */
    public void clearKeyList() {
        _objKey.clear();
    }


    /** Builds the XML element for this object and its children.
     */
    public Element marshal() {
       Element elem = new Element(get_TagName());

       Object obj;
       Iterator iter;
        if (_objTableName != null) {
            elem.addComment(_objTableName._marshalCommentList());
            elem.addContent(_objTableName.marshal());
        }
        iter = _objKey.iterator();
        while (iter.hasNext()) {
            obj = iter.next();
            if (obj == null) {
                continue;
            }

           Key objKey = (Key) obj;

            elem.addComment(objKey._marshalCommentList());
            elem.addContent(objKey.marshal());

        }

       elem.addComment(_marshalBottomCommentList());

       return elem;
    }

    public static Table unmarshal(Element elem) {
       if (elem == null) { return null; }
       Table __objTable = new Table();
       ArrayList __comments = null;

       Iterator iter = elem.getChildObjects().iterator();
       while (iter.hasNext()) {
           Object __obj = iter.next();
           if (__obj instanceof Comment) {
               if (__comments == null) { __comments = new ArrayList(2); }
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
               __comments = null; 
           }
       }

      __objTable._unmarshalBottomCommentList(__comments);
      return __objTable;
    }

    /** This method validates the object and returns an errorList
     * containing any problems.
     * @param firstError True to stop after detecting the first error..
     * @return ErrorList Collection of errors encountered with object validation
     * or null if there were no errors or object is not set.
     */
    public ErrorList validate(boolean firstError) {
        ErrorList errors = new ErrorList();

         
        if (_objTableName != null) {
                errors.add(_objTableName.validate(firstError));
        } else {
                errors.add(new ElementError(this, (tableNameClass == null ? tableNameClass = classForName("com.borland.xml.service.jdbc.model.TableName") : tableNameClass)));
        }



        if (firstError && errors.size() > 0) { return errors; }


        if (_objKey.size() == 0) {
            errors.add(new ElementError(this, (keyClass == null ? keyClass = classForName("com.borland.xml.service.jdbc.model.Key") : keyClass)));

            if (firstError) { return errors; }               
        } else {
            Iterator iter = _objKey.iterator();
            while (iter.hasNext()) {
                Key obj = (Key) iter.next();
                if (obj == null) { continue; }

                errors.add(obj.validate(firstError));
                if (firstError && errors.size() > 0) { return errors; }
            }
        }

        return (errors.size() == 0 ? null : errors);
    }
    /** This method returns the children as a list. 
     * @return List of XmlObject Children.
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

    static Class tableNameClass;
    static Class keyClass;


    // Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
