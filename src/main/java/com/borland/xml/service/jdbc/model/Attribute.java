/*
 * Holds one attribute entry of the object model as a tree of child elements: nine single-valued
 * children, each null while absent, plus an ordered, repeatable list of mapping info entries.
 * Setters link each stored child back to this object as its parent, and the Text, Integer and
 * Boolean shortcuts create the wrapped child on first use or delete it on null. unmarshal builds
 * an instance from an XML element and attaches each run of preceding comments to the child that
 * follows it. marshal writes the children back in one fixed order, validate requires name and type
 * and checks every present child, and _getChildren lists the present children in that same order.
 */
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

public class Attribute extends XmlObject
{
    /**
     * Element name for this type; marshal names its output element with it through get_TagName.
     */
    public static String _tagName = "attribute";

    //-------------------
    //--- Member Variables
    //-------------------

    protected Name _objName;
    /**
     * Each single-valued child below stays null while absent, and every setter that stores a
     * non-null child also sets this object as its parent.
     */
    protected Type _objType;
    protected DefaultType _objDefaultType;
    protected DefaultValue _objDefaultValue;
    /**
     * Starts empty rather than null; setMappingInfo with a non-empty array swaps in a new list
     * object instead of filling this one.
     */
    protected ArrayList _objMappingInfo = new ArrayList();
    protected ColumnName _objColumnName;
    protected ColumnType _objColumnType;
    protected IsNull _objIsNull;
    protected PropertyName _objPropertyName;
    protected ValueType _objValueType;

    //--------------
    //--- Constructors
    //--------------

    public Attribute()
    {
    }

    //-----------
    //--- Methods
    //-----------

    public String getNameText()
    {
        return _objName == null ? null : _objName.getText();
    }

    /**
     * Null removes the name child entirely; otherwise the existing child is reused, or one is
     * created on first use, and its text is replaced, so a later getNameText returns the same
     * string.
     */
    public void setNameText(String text)
    {
        if (text == null)
        {
            // i.e. delete the object if its there
            _objName = null;
            return;
        }

        // Reusing the existing Name object keeps any comments already attached to it; only its
        // text changes.
        if (_objName == null)
            _objName = new Name();
        _objName.setText(text);
        _objName._setParent(this);
    }

    public Name getName()
    {
        return _objName;
    }

    /**
     * Stores the given child as is, so null removes it; a non-null child gets this object as
     * parent, and nothing here detaches it from any earlier owner.
     */
    public void setName(Name obj)
    {
        _objName = obj;
        if (obj == null) return;
        obj._setParent(this);
    }

    public String getTypeText()
    {
        // Null means no type child is present, which is distinct from a child holding empty text.
        return _objType == null ? null : _objType.getText();
    }

    /**
     * Follows the same delete-on-null, create-on-first-use rule as setNameText.
     */
    public void setTypeText(String text)
    {
        if (text == null)
        {
            // i.e. delete the object if its there
            _objType = null;
            return;
        }

        if (_objType == null)
            _objType = new Type();
        _objType.setText(text);
        _objType._setParent(this);
    }

    public Type getType()
    {
        return _objType;
    }

    public void setType(Type obj)
    {
        _objType = obj;
        if (obj == null) return;
        obj._setParent(this);
    }

    public String getDefaultTypeText()
    {
        return _objDefaultType == null ? null : _objDefaultType.getText();
    }

    public void setDefaultTypeText(String text)
    {
        if (text == null)
        {
            // i.e. delete the object if its there
            _objDefaultType = null;
            return;
        }

        if (_objDefaultType == null)
            _objDefaultType = new DefaultType();
        _objDefaultType.setText(text);
        _objDefaultType._setParent(this);
    }

    public DefaultType getDefaultType()
    {
        return _objDefaultType;
    }

    public void setDefaultType(DefaultType obj)
    {
        _objDefaultType = obj;
        if (obj == null) return;
        obj._setParent(this);
    }

    public String getDefaultValueText()
    {
        return _objDefaultValue == null ? null : _objDefaultValue.getText();
    }

    public void setDefaultValueText(String text)
    {
        if (text == null)
        {
            // i.e. delete the object if its there
            _objDefaultValue = null;
            return;
        }

        if (_objDefaultValue == null)
            _objDefaultValue = new DefaultValue();
        _objDefaultValue.setText(text);
        _objDefaultValue._setParent(this);
    }

    public DefaultValue getDefaultValue()
    {
        return _objDefaultValue;
    }

    public void setDefaultValue(DefaultValue obj)
    {
        _objDefaultValue = obj;
        if (obj == null) return;
        obj._setParent(this);
    }

    /**
     * Returns a new array on each call, so replacing slots in it does not alter the list, although
     * the entries are the same objects.
     */
    public MappingInfo[] getMappingInfo()
    {
        return (MappingInfo[]) _objMappingInfo.toArray(new MappingInfo[0]);
    }

    /**
     * Null or empty input clears the current list in place; any other array replaces it with a new
     * list holding the same entries in order, so a view taken earlier from getMappingInfoList
     * shows the clearing but keeps showing the old contents after a replacement.
     */
    public void setMappingInfo(MappingInfo[] objArray)
    {
        // If the array is null or of length 0, then clear the list,
        // otherwise replace the entire existing list
        if (objArray == null || objArray.length == 0)
        {
            _objMappingInfo.clear();
            return;
        }

        ArrayList coArray = new ArrayList(Arrays.asList(objArray));
        _objMappingInfo = coArray;

        for (int i = 0; i < objArray.length; i++)
        {
            // Null entries stay in the new list but get no parent; marshal and validate skip them
            // later.
            if (objArray[i] == null) continue;
            objArray[i]._setParent(this);
        }
    }

    /**
     * The index must lie between 0 and the count minus one, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public MappingInfo getMappingInfo(int index)
    {
        return (MappingInfo) _objMappingInfo.get(index);
    }

    /**
     * Passing null deletes the entry instead of storing null and shifts later entries down; with
     * entries A, B, C, setMappingInfo(1, null) leaves A, C and a count of 2.
     */
    public void setMappingInfo(int index, MappingInfo obj)
    {
        if (obj == null)
        {
            removeMappingInfo(index);
            return;
        }

        _objMappingInfo.set(index, obj);
        obj._setParent(this);
    }

    public int getMappingInfoCount()
    {
        return _objMappingInfo.size();
    }

    public boolean isNoMappingInfo()
    {
        return _objMappingInfo.size() == 0;
    }

    public List getMappingInfoList()
    {
        // Read-only view of the live list: later adds and removes show through it, while attempts
        // to change it throw UnsupportedOperationException.
        return Collections.unmodifiableList(_objMappingInfo);
    }

    /**
     * Null is refused with false and nothing is added; otherwise the entry is parented and
     * appended, and ArrayList.add returns true.
     */
    public boolean addMappingInfo(MappingInfo obj)
    {
        if (obj == null)
            return false;

        obj._setParent(this);
        return _objMappingInfo.add(obj);
    }

    /**
     * Sets this object as parent of every element that is an XmlObject, then appends the whole
     * collection in its iteration order; returns false for a null collection, otherwise whether at
     * least one element was added.
     */
    public boolean addMappingInfo(Collection coMappingInfo)
    {
        if (coMappingInfo == null)
            return false;

        for (Iterator it = coMappingInfo.iterator(); it.hasNext(); )
        {
            Object obj = it.next();
            if (obj == null || !(obj instanceof XmlObject)) continue;

            ((XmlObject)obj)._setParent(this);
        }

        return _objMappingInfo.addAll(coMappingInfo);
    }

    /**
     * Removes by position, returns the removed entry and shifts later entries down by one.
     */
    public MappingInfo removeMappingInfo(int index)
    {
        return (MappingInfo) _objMappingInfo.remove(index);
    }

    /**
     * Removes the first entry equal to obj, as ArrayList.remove does, and reports whether one was
     * found.
     */
    public boolean removeMappingInfo(MappingInfo obj)
    {
        return _objMappingInfo.remove(obj);
    }

    public void clearMappingInfoList()
    {
        _objMappingInfo.clear();
    }

    public String getColumnNameText()
    {
        return _objColumnName == null ? null : _objColumnName.getText();
    }

    public void setColumnNameText(String text)
    {
        if (text == null)
        {
            // i.e. delete the object if its there
            _objColumnName = null;
            return;
        }

        if (_objColumnName == null)
            _objColumnName = new ColumnName();
        _objColumnName.setText(text);
        _objColumnName._setParent(this);
    }

    public ColumnName getColumnName()
    {
        return _objColumnName;
    }

    public void setColumnName(ColumnName obj)
    {
        _objColumnName = obj;
        if (obj == null) return;
        obj._setParent(this);
    }

    /**
     * Integer view of the column type child, null when the child is absent.
     */
    public Integer getColumnTypeInteger()
    {
        return _objColumnType == null ? null : _objColumnType.getValue();
    }

    /**
     * Null deletes the column type child; otherwise the existing child's value is overwritten or a
     * new child is created to hold it.
     */
    public void setColumnTypeInteger(Integer value)
    {
        if (value == null)
        {
            // i.e. delete the object if its there
            _objColumnType = null;
            return;
        }

        if (_objColumnType == null)
            _objColumnType = new ColumnType();
        _objColumnType.setValue(value);
        _objColumnType._setParent(this);
    }

    public ColumnType getColumnType()
    {
        return _objColumnType;
    }

    public void setColumnType(ColumnType obj)
    {
        _objColumnType = obj;
        if (obj == null) return;
        obj._setParent(this);
    }

    /**
     * Returns null rather than false when the is-null child is absent, so callers must check
     * before unboxing.
     */
    public Boolean getIsNullBoolean()
    {
        return _objIsNull == null ? null : _objIsNull.getValue();
    }

    public void setIsNullBoolean(Boolean value)
    {
        if (value == null)
        {
            // i.e. delete the object if its there
            _objIsNull = null;
            return;
        }

        if (_objIsNull == null)
            _objIsNull = new IsNull();
        _objIsNull.setValue(value);
        _objIsNull._setParent(this);
    }

    public IsNull getIsNull()
    {
        return _objIsNull;
    }

    public void setIsNull(IsNull obj)
    {
        _objIsNull = obj;
        if (obj == null) return;
        obj._setParent(this);
    }

    public String getPropertyNameText()
    {
        return _objPropertyName == null ? null : _objPropertyName.getText();
    }

    /**
     * Same delete-on-null, create-on-first-use rule as the other text setters.
     */
    public void setPropertyNameText(String text)
    {
        if (text == null)
        {
            // i.e. delete the object if its there
            _objPropertyName = null;
            return;
        }

        if (_objPropertyName == null)
            _objPropertyName = new PropertyName();
        _objPropertyName.setText(text);
        _objPropertyName._setParent(this);
    }

    public PropertyName getPropertyName()
    {
        return _objPropertyName;
    }

    public void setPropertyName(PropertyName obj)
    {
        _objPropertyName = obj;
        if (obj == null) return;
        obj._setParent(this);
    }

    public String getValueTypeText()
    {
        return _objValueType == null ? null : _objValueType.getText();
    }

    public void setValueTypeText(String text)
    {
        if (text == null)
        {
            // i.e. delete the object if its there
            _objValueType = null;
            return;
        }

        if (_objValueType == null)
            _objValueType = new ValueType();
        _objValueType.setText(text);
        _objValueType._setParent(this);
    }

    public ValueType getValueType()
    {
        return _objValueType;
    }

    public void setValueType(ValueType obj)
    {
        _objValueType = obj;
        if (obj == null) return;
        obj._setParent(this);
    }

    /**
     * Writes the present children in a fixed order (name, type, default type, default value, every
     * mapping info entry, column name, column type, is-null, property name, value type), each
     * preceded by the comments attached to it; absent children produce no element.
     */
    public Element marshal()
    {
        Element elem = new Element(get_TagName());

        if (_objName != null)
        {
            elem.addComment(_objName._marshalCommentList());
            elem.addContent(_objName.marshal());
        }

        if (_objType != null)
        {
            elem.addComment(_objType._marshalCommentList());
            elem.addContent(_objType.marshal());
        }

        if (_objDefaultType != null)
        {
            elem.addComment(_objDefaultType._marshalCommentList());
            elem.addContent(_objDefaultType.marshal());
        }

        if (_objDefaultValue != null)
        {
            elem.addComment(_objDefaultValue._marshalCommentList());
            elem.addContent(_objDefaultValue.marshal());
        }

        for (Iterator it = _objMappingInfo.iterator(); it.hasNext(); )
        {
            MappingInfo obj = (MappingInfo) it.next();
            if (obj == null) continue;
            elem.addComment(obj._marshalCommentList());
            elem.addContent(obj.marshal());
        }

        if (_objColumnName != null)
        {
            elem.addComment(_objColumnName._marshalCommentList());
            elem.addContent(_objColumnName.marshal());
        }

        if (_objColumnType != null)
        {
            elem.addComment(_objColumnType._marshalCommentList());
            elem.addContent(_objColumnType.marshal());
        }

        if (_objIsNull != null)
        {
            elem.addComment(_objIsNull._marshalCommentList());
            elem.addContent(_objIsNull.marshal());
        }

        if (_objPropertyName != null)
        {
            elem.addComment(_objPropertyName._marshalCommentList());
            elem.addContent(_objPropertyName.marshal());
        }

        if (_objValueType != null)
        {
            elem.addComment(_objValueType._marshalCommentList());
            elem.addContent(_objValueType.marshal());
        }

        // Comments kept as bottom comments are written after all children, mirroring where
        // unmarshal found them.
        elem.addComment(_marshalBottomCommentList());

        return elem;
    }

    /**
     * Returns null for a null element. Child elements are matched by tag name; a repeated
     * single-valued child overwrites the earlier one, so the last one wins, while each mapping
     * info element is appended in document order. Children with any other tag name are ignored.
     */
    public static Attribute unmarshal(Element elem)
    {
        if (elem == null) return null;

        Attribute __objAttribute = new Attribute();
        ArrayList __comments = null;

        //--------------------------------------
        //--- Step through children of element.
        //--- Only look at Elements.
        //--------------------------------------

        for (Iterator it = elem.getChildObjects().iterator(); it.hasNext(); )
        {
            Object __obj = it.next();
            // Comments are buffered until the next element, which receives them as its leading
            // comments.
            if (__obj instanceof Comment)
            {
                if (__comments == null)
                    __comments = new ArrayList(2);

                __comments.add(__obj);
                continue;
            }
            // Other nodes such as text are skipped without clearing the buffer, so comments carry
            // across them to the next element.
            if (!(__obj instanceof Element))
                continue;

            Element __e = (Element) __obj;
            String __name = __e.getName();

            // Each match stores the child through its setter first, which parents it, and then
            // hands it the buffered comments.
            if (__name.equals(Name._tagName))
            {
                Name __objName = Name.unmarshal(__e);
                __objAttribute.setName(__objName);
                __objName._unmarshalCommentList(__comments);
            }

            if (__name.equals(Type._tagName))
            {
                Type __objType = Type.unmarshal(__e);
                __objAttribute.setType(__objType);
                __objType._unmarshalCommentList(__comments);
            }

            if (__name.equals(DefaultType._tagName))
            {
                DefaultType __objDefaultType = DefaultType.unmarshal(__e);
                __objAttribute.setDefaultType(__objDefaultType);
                __objDefaultType._unmarshalCommentList(__comments);
            }

            if (__name.equals(DefaultValue._tagName))
            {
                DefaultValue __objDefaultValue = DefaultValue.unmarshal(__e);
                __objAttribute.setDefaultValue(__objDefaultValue);
                __objDefaultValue._unmarshalCommentList(__comments);
            }

            if (__name.equals(MappingInfo._tagName))
            {
                MappingInfo __objMappingInfo = MappingInfo.unmarshal(__e);
                __objAttribute.addMappingInfo(__objMappingInfo);
                __objMappingInfo._unmarshalCommentList(__comments);
            }

            if (__name.equals(ColumnName._tagName))
            {
                ColumnName __objColumnName = ColumnName.unmarshal(__e);
                __objAttribute.setColumnName(__objColumnName);
                __objColumnName._unmarshalCommentList(__comments);
            }

            if (__name.equals(ColumnType._tagName))
            {
                ColumnType __objColumnType = ColumnType.unmarshal(__e);
                __objAttribute.setColumnType(__objColumnType);
                __objColumnType._unmarshalCommentList(__comments);
            }

            if (__name.equals(IsNull._tagName))
            {
                IsNull __objIsNull = IsNull.unmarshal(__e);
                __objAttribute.setIsNull(__objIsNull);
                __objIsNull._unmarshalCommentList(__comments);
            }

            if (__name.equals(PropertyName._tagName))
            {
                PropertyName __objPropertyName = PropertyName.unmarshal(__e);
                __objAttribute.setPropertyName(__objPropertyName);
                __objPropertyName._unmarshalCommentList(__comments);
            }

            if (__name.equals(ValueType._tagName))
            {
                ValueType __objValueType = ValueType.unmarshal(__e);
                __objAttribute.setValueType(__objValueType);
                __objValueType._unmarshalCommentList(__comments);
            }

            // The buffer is reset after every element, including an unrecognized one, whose
            // leading comments are thereby dropped. For children Comment A, name, Comment B, type,
            // Comment C, A goes to name, B goes to type and C is left for the bottom list.
            __comments = null;
        }

        // Whatever comments follow the last element become this object's bottom comments.
        __objAttribute._unmarshalBottomCommentList(__comments);
        return __objAttribute;
    }

    /**
     * Name and type are required, and a missing one adds an ElementError naming the missing class;
     * every other child is checked only when present. With firstError true the method returns as
     * soon as the list holds any entry, so only the errors gathered up to that point are reported.
     */
    public ErrorList validate(boolean firstError)
    {
        ErrorList errors = new ErrorList();

        if (_objName != null)
            errors.add(_objName.validate(firstError));
        else
            errors.add(new ElementError(this, Name.class));

        if (firstError && errors.size() > 0)
            return errors;

        if (_objType != null)
            errors.add(_objType.validate(firstError));
        else
            errors.add(new ElementError(this, Type.class));

        if (firstError && errors.size() > 0)
            return errors;

        if (_objDefaultType != null)
        {
            errors.add(_objDefaultType.validate(firstError));

            if (firstError && errors.size() > 0)
                return errors;
        }

        if (_objDefaultValue != null)
        {
            errors.add(_objDefaultValue.validate(firstError));

            if (firstError && errors.size() > 0)
                return errors;
        }

        // Null mapping entries are skipped here, matching marshal.
        for (Iterator it = _objMappingInfo.iterator(); it.hasNext(); )
        {
            MappingInfo obj = (MappingInfo) it.next();
            if (obj == null) continue;
            errors.add(obj.validate(firstError));

            if (firstError && errors.size() > 0)
                return errors;
        }

        if (_objColumnName != null)
        {
            errors.add(_objColumnName.validate(firstError));

            if (firstError && errors.size() > 0)
                return errors;
        }

        if (_objColumnType != null)
        {
            errors.add(_objColumnType.validate(firstError));

            if (firstError && errors.size() > 0)
                return errors;
        }

        if (_objIsNull != null)
        {
            errors.add(_objIsNull.validate(firstError));

            if (firstError && errors.size() > 0)
                return errors;
        }

        if (_objPropertyName != null)
        {
            errors.add(_objPropertyName.validate(firstError));

            if (firstError && errors.size() > 0)
                return errors;
        }

        if (_objValueType != null)
        {
            errors.add(_objValueType.validate(firstError));

            if (firstError && errors.size() > 0)
                return errors;
        }

        // Returns null rather than an empty list when nothing was found, so callers test for null
        // to detect a valid object.
        return errors.size() == 0 ? null : errors;
    }

    /**
     * Lists present children in marshal order; the mapping info list is added, only when
     * non-empty, as a single element holding the live list itself rather than its entries.
     */
    public List _getChildren()
    {
        List children = new ArrayList();
        if (_objName != null)
            children.add(_objName);

        if (_objType != null)
            children.add(_objType);

        if (_objDefaultType != null)
            children.add(_objDefaultType);

        if (_objDefaultValue != null)
            children.add(_objDefaultValue);

        if (_objMappingInfo != null && _objMappingInfo.size() > 0)
            children.add(_objMappingInfo);

        if (_objColumnName != null)
            children.add(_objColumnName);

        if (_objColumnType != null)
            children.add(_objColumnType);

        if (_objIsNull != null)
            children.add(_objIsNull);

        if (_objPropertyName != null)
            children.add(_objPropertyName);

        if (_objValueType != null)
            children.add(_objValueType);

        return children;
    }

    /**
     * Returns the shared static field, so assigning a new value to _tagName changes the name for
     * every instance.
     */
    public String get_TagName()
    {
        return _tagName;
    }

}
