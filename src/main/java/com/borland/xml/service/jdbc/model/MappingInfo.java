/*
 * Models the "mapping-info" XML element, which has two single children, a table name and an
 * element parent name, and converts it to and from the toolkit Element tree. Each setter records
 * this object as the child's parent. The text setters create the child on demand and remove it
 * when given null. marshal writes the table name before the element parent name, and unmarshal
 * fills them by tag name. validate treats the table name as optional but reports an error when the
 * element parent name is absent.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Comment;
import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.ElementError;
import com.borland.xml.toolkit.ErrorList;
import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MappingInfo extends XmlObject
{
    public static String _tagName = "mapping-info";
    protected TableName _objTableName;
    protected ElementParentName _objElementParentName;

    public String getTableNameText()
    {
        return _objTableName == null ? null : _objTableName.getText();
    }

    /**
     * Null removes the table name element entirely. Otherwise an existing TableName is reused and
     * only its text changes, so the same object is kept.
     */
    public void setTableNameText(String text)
    {
        if(text == null)
        {
            _objTableName = null;
        } else
        {
            if(_objTableName == null)
                _objTableName = new TableName();
            _objTableName.setText(text);
            _objTableName._setParent(this);
        }
    }

    public TableName getTableName()
    {
        return _objTableName;
    }

    /**
     * Stores the object as given, null included; a non-null value gets this object as parent.
     */
    public void setTableName(TableName obj)
    {
        _objTableName = obj;
        if(obj == null)
        {
            return;
        } else
        {
            obj._setParent(this);
            return;
        }
    }

    public String getElementParentNameText()
    {
        return _objElementParentName == null ? null : _objElementParentName.getText();
    }

    /**
     * Same rule as setTableNameText; setting null here makes validate report the element parent
     * name as missing.
     */
    public void setElementParentNameText(String text)
    {
        if(text == null)
        {
            _objElementParentName = null;
        } else
        {
            if(_objElementParentName == null)
                _objElementParentName = new ElementParentName();
            _objElementParentName.setText(text);
            _objElementParentName._setParent(this);
        }
    }

    public ElementParentName getElementParentName()
    {
        return _objElementParentName;
    }

    public void setElementParentName(ElementParentName obj)
    {
        _objElementParentName = obj;
        if(obj == null)
        {
            return;
        } else
        {
            obj._setParent(this);
            return;
        }
    }

    /**
     * Unset children are skipped, so an object with neither child set marshals to an empty element
     * that carries only its bottom comments.
     */
    public Element marshal()
    {
        Element elem = new Element(get_TagName());
        if(_objTableName != null)
        {
            elem.addComment(_objTableName._marshalCommentList());
            elem.addContent(_objTableName.marshal());
        }
        if(_objElementParentName != null)
        {
            elem.addComment(_objElementParentName._marshalCommentList());
            elem.addContent(_objElementParentName.marshal());
        }
        elem.addComment(_marshalBottomCommentList());
        return elem;
    }

    /**
     * Returns null for a null element. If a tag occurs more than once, the later occurrence
     * replaces the earlier one through the setter. Comments buffered since the previous element go
     * to the matched child; the buffer resets after every element, and comments after the last
     * element become bottom comments.
     */
    public static MappingInfo unmarshal(Element elem)
    {
        if(elem == null)
            return null;
        MappingInfo __objMappingInfo = new MappingInfo();
        ArrayList __comments = null;
        Iterator it = elem.getChildObjects().iterator();
        do
        {
            if(!it.hasNext())
                break;
            Object __obj = it.next();
            if(__obj instanceof Comment)
            {
                if(__comments == null)
                    __comments = new ArrayList(2);
                __comments.add(__obj);
            } else
            if(__obj instanceof Element)
            {
                Element __e = (Element)__obj;
                String __name = __e.getName();
                if(__name.equals(TableName._tagName))
                {
                    TableName __objTableName = TableName.unmarshal(__e);
                    __objMappingInfo.setTableName(__objTableName);
                    __objTableName._unmarshalCommentList(__comments);
                }
                if(__name.equals(ElementParentName._tagName))
                {
                    ElementParentName __objElementParentName = ElementParentName.unmarshal(__e);
                    __objMappingInfo.setElementParentName(__objElementParentName);
                    __objElementParentName._unmarshalCommentList(__comments);
                }
                __comments = null;
            }
        } while(true);
        __objMappingInfo._unmarshalBottomCommentList(__comments);
        return __objMappingInfo;
    }

    /**
     * Returns null when valid. A missing element parent name adds an ElementError naming the
     * ElementParentName class, while a missing table name adds nothing. With firstError, an error
     * from the table name returns before the parent name is checked.
     */
    public ErrorList validate(boolean firstError)
    {
        ErrorList errors;
        errors = new ErrorList();
        if(_objTableName != null)
        {
            errors.add(_objTableName.validate(firstError));
            if(firstError && errors.size() > 0)
                return errors;
        }
        if(_objElementParentName != null)
            errors.add(_objElementParentName.validate(firstError));
        else
            errors.add(new ElementError(this, elementParentNameClass != null ? elementParentNameClass : (elementParentNameClass = classForName("com.borland.xml.service.jdbc.model.ElementParentName"))));
        if(firstError && errors.size() > 0)
            return errors;
        return errors.size() == 0 ? null : errors;
    }

    /**
     * Returns the set children in marshal order, so the list has zero to two entries.
     */
    public List _getChildren()
    {
        List children = new ArrayList();
        if(_objTableName != null)
            children.add(_objTableName);
        if(_objElementParentName != null)
            children.add(_objElementParentName);
        return children;
    }

    public String get_TagName()
    {
        return _tagName;
    }

    public MappingInfo()
    {
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError; validate caches the result in
     * elementParentNameClass on first use.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class elementParentNameClass;
}
