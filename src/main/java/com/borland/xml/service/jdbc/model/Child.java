/*
 * Maps the child XML element to an object with a name element and an optional operator element,
 * and converts it both ways. unmarshal reads the element's child nodes into Name and Operator
 * objects through their own unmarshal methods and hands each the comments buffered before it.
 * marshal writes them back in name-then-operator order, and validate reports a missing name as an
 * error. Each setter passes this object to the new child's _setParent.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Child extends XmlObject
{
	public static String _tagName = "child";
	public String getNameText() 
	{
		return (_objName == null ? null : _objName.getText());
	}

	/**
	 * Null text drops the whole Name element. Otherwise an existing Name is reused and only its
	 * text is replaced, so a Name taken earlier from getName sees the new text.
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
	 * Unlike setNameText, this stores the given instance itself; null clears the field without
	 * calling _setParent.
	 */
	public void setName(Name obj)
	{
		_objName = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected Name _objName;

	public String getOperatorText() 
	{
		return (_objOperator == null ? null : _objOperator.getText());
	}

	public void setOperatorText(String text) 
	{
		if (text == null)
		{
			_objOperator = null;
			return;
		}
		if (_objOperator == null)
			_objOperator = new Operator();
		_objOperator.setText(text);
		_objOperator._setParent(this);
	}

	public Operator getOperator()
	{
		return _objOperator;
	}

	public void setOperator(Operator obj)
	{
		_objOperator = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected Operator _objOperator;

	/**
	 * Output order is fixed, name before operator, whatever order they were read in. Each is
	 * preceded by its own comments, and this element's bottom comments come last.
	 */
	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
		if (_objName != null)
		{
			elem.addComment(_objName._marshalCommentList());
			elem.addContent(_objName.marshal());
		}
		if (_objOperator != null)
		{
			elem.addComment(_objOperator._marshalCommentList());
			elem.addContent(_objOperator.marshal());
		}
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	/**
	 * Comments are buffered until the next element. For the children comment c1, comment c2, name,
	 * operator, comment c3, the Name gets c1 and c2, the Operator gets none, and c3 becomes a
	 * bottom comment. A repeated name replaces the earlier one. Comments before an element with
	 * another tag are dropped when the buffer resets.
	 */
	public static Child unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		Child __objChild = new Child();

		ArrayList __comments = null;
		Iterator it2 = elem.getChildObjects().iterator();
		while (it2.hasNext())
		{
			Object __obj = it2.next();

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
					__objChild.setName(__objName);
					__objName._unmarshalCommentList(__comments);
				}
				if (__name.equals(Operator._tagName))
				{
					Operator __objOperator = Operator.unmarshal(__e);
					__objChild.setOperator(__objOperator);
					__objOperator._unmarshalCommentList(__comments);
				}
				__comments = null;
			}
		}
		__objChild._unmarshalBottomCommentList(__comments);
		return __objChild;
	}

	// lazily resolved class reported when the required element is missing
	static Class nameClass;

	/**
	 * Returns null rather than an empty list when nothing failed. With onlyOne set, it stops after
	 * the first check that leaves errors.
	 */
	public com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator
	{
		com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

		if (_objName != null)
			errors.add(_objName.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (nameClass == null ? (nameClass = classForName("com.borland.xml.service.jdbc.model.Name")) : nameClass)));

		if (onlyOne && errors.size() > 0)
			return errors;
		if (_objOperator != null)
		{
			errors.add(_objOperator.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		return (errors.size() == 0 ? null : errors);
	}

	public List _getChildren()
	{
		List children = new ArrayList();
		if (_objName != null)
			children.add(_objName);
		if (_objOperator != null)
			children.add(_objOperator);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}

	/**
	 * Turns a ClassNotFoundException into the unchecked NoClassDefFoundError, so validate needs no
	 * throws clause.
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
