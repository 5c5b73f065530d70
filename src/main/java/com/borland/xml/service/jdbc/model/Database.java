/*
 * Maps the database element to an object with a single case child that holds a Boolean, and
 * converts it to and from toolkit elements. unmarshal hands the comments seen before the case
 * element to that element. marshal writes them back ahead of the case content. validate treats an
 * absent case as an error.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Database extends XmlObject
{
	public static String _tagName = "database";
	public Boolean getCaseBoolean() 
	{
		return (_objCase == null ? null : _objCase.getValue());
	}

	/**
	 * A null Boolean removes the Case element entirely instead of storing a null value. A non-null
	 * value reuses any existing Case.
	 */
	public void setCaseBoolean(Boolean value) 
	{
		if (value == null)
		{
			_objCase = null;
			return;
		}
		if (_objCase == null)
			_objCase = new Case();
		_objCase.setValue(value);
		_objCase._setParent(this);
	}

	public Case getCase()
	{
		return _objCase;
	}

	public void setCase(Case obj)
	{
		_objCase = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected Case _objCase;

	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
		if (_objCase != null)
		{
			elem.addComment(_objCase._marshalCommentList());
			elem.addContent(_objCase.marshal());
		}
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	/**
	 * Returns null for a null element. For the children comment, case, comment, the first comment
	 * goes to the Case and the last one ends up in the bottom list.
	 */
	public static Database unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		Database __objDatabase = new Database();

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

				if (__name.equals(Case._tagName))
				{
					Case __objCase = Case.unmarshal(__e);
					__objDatabase.setCase(__objCase);
					__objCase._unmarshalCommentList(__comments);
				}
				__comments = null;
			}
		}
		__objDatabase._unmarshalBottomCommentList(__comments);
		return __objDatabase;
	}

	// lazily resolved class reported when the required element is missing
	static Class caseClass;

	/**
	 * With no case present, the result holds one ElementError naming the Case class. The onlyOne
	 * branch returns the same list the final line would, since any error makes the list non-empty.
	 */
	public com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator
	{
		com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

		if (_objCase != null)
			errors.add(_objCase.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (caseClass == null ? (caseClass = classForName("com.borland.xml.service.jdbc.model.Case")) : caseClass)));

		if (onlyOne && errors.size() > 0)
			return errors;
		return (errors.size() == 0 ? null : errors);
	}

	public List _getChildren()
	{
		List children = new ArrayList();
		if (_objCase != null)
			children.add(_objCase);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so callers need not catch a checked
	 * exception.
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
