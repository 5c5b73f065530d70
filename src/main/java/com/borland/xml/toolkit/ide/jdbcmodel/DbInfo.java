/*
 * Models the db-info XML element, a record of one database column: its table name, column name,
 * column type and null flag, each held as a text child element. Callers set children either as
 * text, which creates or reuses the child, or as objects, and every child set to a non-null value
 * is made a child of this record. marshal writes the children in a fixed order with their
 * comments, unmarshal rebuilds a record from an Element, and validate reports each of the four
 * children that is missing.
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

/**
 * This is comprised of the following elements:
 * <code>TableName CT-Text :1:
 * <code>ColumnName CT-Text :1:
 * <code>ColumnType CT-Text :1:
 * <code>IsNull CT-Text :1:
 **/
public class DbInfo extends XmlObject {
    // This is how this element appears in an XML file.
    public static String _tagName = "db-info";

    //
    // Instance Variables
    //
    protected TableName _objTableName;
    protected ColumnName _objColumnName;
    protected ColumnType _objColumnType;
    protected IsNull _objIsNull;

    //
    // Accessor Methods
    //
    public String getTableNameText() {
        // Returns null when no table-name child is set.
        return _objTableName == null ? null : _objTableName.getText();
    }

    public void setTableNameText(String text) {
        // Passing null removes the child entirely; any other text reuses an existing child object
        // instead of creating a new one.
        if (text == null) {
            _objTableName = null;
        } else {
            if (_objTableName == null)
                _objTableName = new TableName();
            _objTableName.setText(text);
            _objTableName._setParent(this);
        }
    }

    public TableName getTableName() {
        return _objTableName;
    }
    /**
     * Stores the object as given; null clears the child, and a non-null object is made a child of
     * this record.
     */
    public void setTableName(TableName obj) {
        _objTableName = obj;
        if (obj == null)
            return;
        obj._setParent(this);
    }

    public String getColumnNameText() {
        return _objColumnName == null ? null : _objColumnName.getText();
    }

    public void setColumnNameText(String text) {
        if (text == null) {
            _objColumnName = null;
        } else {
            if (_objColumnName == null)
                _objColumnName = new ColumnName();
            _objColumnName.setText(text);
            _objColumnName._setParent(this);
        }
    }

    public ColumnName getColumnName() {
        return _objColumnName;
    }
    public void setColumnName(ColumnName obj) {
        _objColumnName = obj;
        if (obj == null)
            return;
        obj._setParent(this);
    }

    public String getColumnTypeText() {
        return _objColumnType == null ? null : _objColumnType.getText();
    }

    public void setColumnTypeText(String text) {
        if (text == null) {
            _objColumnType = null;
        } else {
            if (_objColumnType == null)
                _objColumnType = new ColumnType();
            _objColumnType.setText(text);
            _objColumnType._setParent(this);
        }
    }

    public ColumnType getColumnType() {
        return _objColumnType;
    }
    public void setColumnType(ColumnType obj) {
        _objColumnType = obj;
        if (obj == null)
            return;
        obj._setParent(this);
    }

    public String getIsNullText() {
        return _objIsNull == null ? null : _objIsNull.getText();
    }

    public void setIsNullText(String text) {
        if (text == null) {
            _objIsNull = null;
        } else {
            if (_objIsNull == null)
                _objIsNull = new IsNull();
            _objIsNull.setText(text);
            _objIsNull._setParent(this);
        }
    }

    public IsNull getIsNull() {
        return _objIsNull;
    }
    public void setIsNull(IsNull obj) {
        _objIsNull = obj;
        if (obj == null)
            return;
        obj._setParent(this);
    }

    //
    // Marshall/Unmarshal methods
    //
    public com.borland.xml.toolkit.Element marshal() {
        // Children are written as table-name, column-name, column-type, is-null, each preceded by
        // the comments attached to it; absent children are skipped, so the output can lack
        // elements that validate would report as missing.
        Element elem =
            new Element(get_TagName());
        if (_objTableName != null) {
            elem.addComment(_objTableName._marshalCommentList());
            elem.addContent(_objTableName.marshal());
        }
        if (_objColumnName != null) {
            elem.addComment(_objColumnName._marshalCommentList());
            elem.addContent(_objColumnName.marshal());
        }
        if (_objColumnType != null) {
            elem.addComment(_objColumnType._marshalCommentList());
            elem.addContent(_objColumnType.marshal());
        }
        if (_objIsNull != null) {
            elem.addComment(_objIsNull._marshalCommentList());
            elem.addContent(_objIsNull.marshal());
        }
        // Comments that followed the last child are emitted last.
        elem.addComment(_marshalBottomCommentList());
        return elem;
    }

    public static DbInfo unmarshal(Element elem) {
        if (elem == null) return null;
        DbInfo __objDbInfo = new DbInfo();
        // Gathers Comment nodes seen since the previous element; they are handed to the next
        // recognized child, which carries them into marshal output.
        ArrayList __comments = null;
        Iterator it = elem.getChildObjects().iterator();
        while (it.hasNext()) {
            Object __obj = it.next();
            if (__obj instanceof Comment) {
                if (__comments==null)
                    __comments = new ArrayList(2);
                __comments.add(__obj);
                continue;
            }
            // Text and other non-element nodes are skipped and do not reset the pending comments.
            if (!(__obj instanceof Element))
                continue;
            Element __e = (Element)__obj;
            String __name = __e.getName();
            // Names are matched against each child class's _tagName; a repeated element replaces
            // the earlier one through its setter, so the last occurrence wins.
            if (__name.equals(TableName._tagName)) {
                TableName __objTableName =
                    TableName.unmarshal(__e);
                __objDbInfo.setTableName(__objTableName);
                __objTableName._unmarshalCommentList(__comments);
            }
            if (__name.equals(ColumnName._tagName)) {
                ColumnName __objColumnName =
                    ColumnName.unmarshal(__e);
                __objDbInfo.setColumnName(__objColumnName);
                __objColumnName._unmarshalCommentList(__comments);
            }
            if (__name.equals(ColumnType._tagName)) {
                ColumnType __objColumnType =
                    ColumnType.unmarshal(__e);
                __objDbInfo.setColumnType(__objColumnType);
                __objColumnType._unmarshalCommentList(__comments);
            }
            if (__name.equals(IsNull._tagName)) {
                IsNull __objIsNull =
                    IsNull.unmarshal(__e);
                __objDbInfo.setIsNull(__objIsNull);
                __objIsNull._unmarshalCommentList(__comments);
            }
            // Reset after every element, including ones with an unrecognized name, so comments
            // before an unknown element are discarded.
            __comments = null;
        }
        // Whatever comments remain came after the last element and are kept as bottom comments;
        // this is null when there were none.
        __objDbInfo._unmarshalBottomCommentList(__comments);
        return __objDbInfo;
    }

    /**
     * Checks the four children in fixed order: a present child contributes its own validation
     * result, and a missing one adds an ElementError naming its class. With firstError set, the
     * method returns after the first step that leaves the list non-empty; for example, a missing
     * table-name returns one error without looking at the other children.
     */
    public ErrorList validate(boolean firstError) {
        ErrorList errors = new ErrorList();

        // Validate child objects.
        if (_objTableName != null)
            errors.add(_objTableName.validate(firstError));
        else
            errors.add(new ElementError(this, tableNameClass == null ? (tableNameClass = loadClass("com.borland.xml.toolkit.ide.jdbcmodel.TableName")) : tableNameClass));
        if (firstError && errors.size()>0) return errors;
        if (_objColumnName != null)
            errors.add(_objColumnName.validate(firstError));
        else
            errors.add(new ElementError(this, columnNameClass == null ? (columnNameClass = loadClass("com.borland.xml.toolkit.ide.jdbcmodel.ColumnName")) : columnNameClass));
        if (firstError && errors.size()>0) return errors;
        if (_objColumnType != null)
            errors.add(_objColumnType.validate(firstError));
        else
            errors.add(new ElementError(this, columnTypeClass == null ? (columnTypeClass = loadClass("com.borland.xml.toolkit.ide.jdbcmodel.ColumnType")) : columnTypeClass));
        if (firstError && errors.size()>0) return errors;
        if (_objIsNull != null)
            errors.add(_objIsNull.validate(firstError));
        else
            errors.add(new ElementError(this, isNullClass == null ? (isNullClass = loadClass("com.borland.xml.toolkit.ide.jdbcmodel.IsNull")) : isNullClass));
        if (firstError && errors.size()>0) return errors;
        // Null, not an empty list, means the record is valid, so callers must test for null.
        return errors.size() == 0 ? null : errors;
    }

    /**
     * Builds a fresh list on each call holding only the children that are set, in marshal order.
     */
    public List _getChildren() {
        List children = new ArrayList();
        if (_objTableName != null)
           children.add(_objTableName);
        if (_objColumnName != null)
           children.add(_objColumnName);
        if (_objColumnType != null)
           children.add(_objColumnType);
        if (_objIsNull != null)
           children.add(_objIsNull);
        return children;
    }

    /**
     * Class objects cached on first use by validate when it reports a missing child.
     */
    static Class tableNameClass;
    static Class columnNameClass;
    static Class columnTypeClass;
    static Class isNullClass;
    public String get_TagName() {
        return _tagName;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the validate expressions need no try
     * block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
