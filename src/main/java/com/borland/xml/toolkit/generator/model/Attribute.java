/*
 * <attribute> of the object model (.bom) binding: one XML attribute of a class, as declared in
 * the DTD, with its optional property name and value type.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one <attribute> element as six optional child objects and converts it to and from a
 * toolkit Element tree. unmarshal scans the element's children, builds each known child through
 * that child's own unmarshal, and stores it through the matching setter, which also makes this
 * object its parent. marshal writes the children back in a fixed order. validate requires name and
 * type and delegates to each child that is present. Comments are carried along: those read before
 * a child element are attached to that child, and those after the last element are kept as bottom
 * comments of this object.
 */
public class Attribute extends XmlObject
{
	public static String _tagName = "attribute";
	public String getNameText()
	{
		return (_objName == null ? null : _objName.getText());
	}

	/**
	 * A null text removes the name element entirely rather than storing an empty one; otherwise an
	 * existing Name object is reused, and a new one is created only when none is held.
	 */
	public void setNameText(String text)
	{
		if (text == null)
		{
			_objName = null;
			return;
		}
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
	 * The given object is stored as is; a null clears the field and is not given a parent.
	 */
	public void setName(Name obj)
	{
		_objName = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected Name _objName;

	public String getTypeText()
	{
		return (_objType == null ? null : _objType.getText());
	}

	/**
	 * The other text setters follow the same pattern as setNameText: null clears the child, and
	 * any other text creates the child on first use.
	 */
	public void setTypeText(String text)
	{
		if (text == null)
		{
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

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected Type _objType;

	public String getDefaultTypeText()
	{
		return (_objDefaultType == null ? null : _objDefaultType.getText());
	}

	public void setDefaultTypeText(String text)
	{
		if (text == null)
		{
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

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected DefaultType _objDefaultType;

	public String getDefaultValueText()
	{
		return (_objDefaultValue == null ? null : _objDefaultValue.getText());
	}

	public void setDefaultValueText(String text)
	{
		if (text == null)
		{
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

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected DefaultValue _objDefaultValue;

	public String getPropertyNameText()
	{
		return (_objPropertyName == null ? null : _objPropertyName.getText());
	}

	public void setPropertyNameText(String text)
	{
		if (text == null)
		{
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

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected PropertyName _objPropertyName;

	public String getValueTypeText()
	{
		return (_objValueType == null ? null : _objValueType.getText());
	}

	public void setValueTypeText(String text)
	{
		if (text == null)
		{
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

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected ValueType _objValueType;

	/**
	 * Children are written in a fixed order (name, type, default-type, default-value,
	 * property-name, value-type) whatever order they were read in, and absent ones produce
	 * nothing. Each child's own leading comments are added just before it.
	 */
	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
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
		// Comments that followed the last child element when read are emitted after all children.
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	/**
	 * Returns null for a null element. Children may appear in any order, and an element whose name
	 * matches none of the six tags is skipped. If a tag repeats, each occurrence is unmarshalled
	 * and the setter keeps the last one.
	 */
	public static Attribute unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		Attribute __objAttribute = new Attribute();

		// Collects comments seen since the previous child element. It stays null until the first
		// comment, so a child with no preceding comments receives null.
		ArrayList __comments = null;
		Iterator it = elem.getChildObjects().iterator();
		while (it.hasNext())
		{
			Object __obj = it.next();

			if (__obj instanceof com.borland.xml.toolkit.Comment)
			{
				if (__comments == null) {
					__comments = new ArrayList(2);
				}
				__comments.add(__obj);
				continue;
			}
			else if (__obj instanceof com.borland.xml.toolkit.Element)
			{
				com.borland.xml.toolkit.Element __e = (com.borland.xml.toolkit.Element) __obj;
				String __name = __e.getName();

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
				// Reset after every child element, known or not, so comments attach only to the
				// element that directly follows them.
				__comments = null;
			}
		}
		// Whatever comments remain after the loop had no element after them; for example, children
		// name, type, comment yield one bottom comment.
		__objAttribute._unmarshalBottomCommentList(__comments);
		return __objAttribute;
	}

	// lazily resolved classes reported when a required element is missing
	static Class nameClass;
	static Class typeClass;

	/**
	 * Checks name and type as required, and the other four only when present, in the same order as
	 * marshal. With onlyOne true, checking stops at the first step that leaves errors in the list;
	 * otherwise every check runs and all errors are collected.
	 */
	public com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator
	{
		com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

		// A missing name is reported as an ElementError naming the Name class, which is resolved
		// once and then cached in nameClass.
		if (_objName != null)
			errors.add(_objName.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (nameClass == null ? (nameClass = classForName("com.borland.xml.toolkit.generator.model.Name")) : nameClass)));

		if (onlyOne && errors.size() > 0)
			return errors;
		if (_objType != null)
			errors.add(_objType.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (typeClass == null ? (typeClass = classForName("com.borland.xml.toolkit.generator.model.Type")) : typeClass)));

		if (onlyOne && errors.size() > 0)
			return errors;
		// For the optional children, absence is not an error; each one that is present is
		// validated and then checked for early return in turn.
		if (_objDefaultType != null)
		{
			errors.add(_objDefaultType.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		if (_objDefaultValue != null)
		{
			errors.add(_objDefaultValue.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		if (_objPropertyName != null)
		{
			errors.add(_objPropertyName.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		if (_objValueType != null)
		{
			errors.add(_objValueType.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		// An empty list is returned as null, so a null result means no errors were found.
		return (errors.size() == 0 ? (com.borland.xml.toolkit.ErrorList) null : errors);
	}

	/**
	 * Builds a new list on each call, holding the present children in marshal order; an attribute
	 * with only a name yields a one-element list.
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
		if (_objPropertyName != null)
			children.add(_objPropertyName);
		if (_objValueType != null)
			children.add(_objValueType);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}

	/**
	 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so validate needs no
	 * try block; a failure here means the named model class is absent at run time.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
