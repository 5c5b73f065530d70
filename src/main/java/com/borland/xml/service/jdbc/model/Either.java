/*
 * Maps the either element to an object with an optional operator and required left and right
 * operands, and converts it to and from toolkit elements. unmarshal sends each child element by
 * tag to Operator, Left or Right, giving each the comments buffered just before it. marshal writes
 * them in operator, left, right order followed by bottom comments, and _getChildren lists the
 * present children in that same order. validate checks the operator only when present and reports
 * a missing left or right as an ElementError.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Either extends XmlObject
{
	public static String _tagName = "either";
	public String getOperatorText() 
	{
		return (_objOperator == null ? null : _objOperator.getText());
	}

	/**
	 * Null text removes the operator. Otherwise an existing Operator keeps its identity and only
	 * its text changes.
	 */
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

	public Left getLeft()
	{
		return _objLeft;
	}

	/**
	 * Stores the given Left as it is. Null clears the operand, which validate then reports as
	 * missing.
	 */
	public void setLeft(Left obj)
	{
		_objLeft = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected Left _objLeft;

	public Right getRight()
	{
		return _objRight;
	}

	public void setRight(Right obj)
	{
		_objRight = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected Right _objRight;

	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
		if (_objOperator != null)
		{
			elem.addComment(_objOperator._marshalCommentList());
			elem.addContent(_objOperator.marshal());
		}
		if (_objLeft != null)
		{
			elem.addComment(_objLeft._marshalCommentList());
			elem.addContent(_objLeft.marshal());
		}
		if (_objRight != null)
		{
			elem.addComment(_objRight._marshalCommentList());
			elem.addContent(_objRight.marshal());
		}
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	/**
	 * For the children operator, comment, left, right, the comment goes to Left and neither
	 * Operator nor Right gets any. Nodes that are neither comments nor elements keep the buffer
	 * intact. A repeated tag overwrites the earlier child.
	 */
	public static Either unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		Either __objEither = new Either();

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

				if (__name.equals(Operator._tagName))
				{
					Operator __objOperator = Operator.unmarshal(__e);
					__objEither.setOperator(__objOperator);
					__objOperator._unmarshalCommentList(__comments);
				}
				if (__name.equals(Left._tagName))
				{
					Left __objLeft = Left.unmarshal(__e);
					__objEither.setLeft(__objLeft);
					__objLeft._unmarshalCommentList(__comments);
				}
				if (__name.equals(Right._tagName))
				{
					Right __objRight = Right.unmarshal(__e);
					__objEither.setRight(__objRight);
					__objRight._unmarshalCommentList(__comments);
				}
				__comments = null;
			}
		}
		__objEither._unmarshalBottomCommentList(__comments);
		return __objEither;
	}

	// lazily resolved classes reported when a required element is missing
	static Class leftClass;
	static Class rightClass;

	/**
	 * Checks run in operator, left, right order. With onlyOne set and both operands missing, only
	 * the left error is returned. Otherwise both errors are collected, and null is returned only
	 * when the list stays empty.
	 */
	public com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator
	{
		com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

		if (_objOperator != null)
		{
			errors.add(_objOperator.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		if (_objLeft != null)
			errors.add(_objLeft.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (leftClass == null ? (leftClass = classForName("com.borland.xml.service.jdbc.model.Left")) : leftClass)));

		if (onlyOne && errors.size() > 0)
			return errors;
		if (_objRight != null)
			errors.add(_objRight.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (rightClass == null ? (rightClass = classForName("com.borland.xml.service.jdbc.model.Right")) : rightClass)));

		if (onlyOne && errors.size() > 0)
			return errors;
		return (errors.size() == 0 ? null : errors);
	}

	public List _getChildren()
	{
		List children = new ArrayList();
		if (_objOperator != null)
			children.add(_objOperator);
		if (_objLeft != null)
			children.add(_objLeft);
		if (_objRight != null)
			children.add(_objRight);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}

	/**
	 * Rethrows a failed class lookup as NoClassDefFoundError, an Error, so validate declares
	 * nothing.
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
