/*
 * Maps the element tagged interface to an object holding a required name and an optional
 * package-ref-name, both read and written as text. unmarshal builds both children by tag from the
 * element's nodes and attaches the comments that precede each one. marshal writes them name first,
 * then package-ref-name, then this element's bottom comments. validate reports a missing name and
 * checks the package reference only when one is set.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Interfaces extends XmlObject
{
	public static String _tagName = "interface";
	public String getNameText() 
	{
		return (_objName == null ? null : _objName.getText());
	}

	/**
	 * Null text removes the Name element. Otherwise any existing Name is reused, so references
	 * obtained from getName keep seeing the current text.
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

	public void setName(Name obj)
	{
		_objName = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected Name _objName;

	public String getPackageRefNameText() 
	{
		return (_objPackageRefName == null ? null : _objPackageRefName.getText());
	}

	/**
	 * Same rule as setNameText: null clears the package reference, and a non-null value updates or
	 * creates a PackageRefName and passes this object to its _setParent.
	 */
	public void setPackageRefNameText(String text) 
	{
		if (text == null)
		{
			_objPackageRefName = null;
			return;
		}
		if (_objPackageRefName == null)
			_objPackageRefName = new PackageRefName();
		_objPackageRefName.setText(text);
		_objPackageRefName._setParent(this);
	}

	public PackageRefName getPackageRefName()
	{
		return _objPackageRefName;
	}

	public void setPackageRefName(PackageRefName obj)
	{
		_objPackageRefName = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected PackageRefName _objPackageRefName;

	/**
	 * Writes children in a fixed order regardless of input order, each after its own comments, so
	 * a read-then-write round trip may reorder name and package-ref-name.
	 */
	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
		if (_objName != null)
		{
			elem.addComment(_objName._marshalCommentList());
			elem.addContent(_objName.marshal());
		}
		if (_objPackageRefName != null)
		{
			elem.addComment(_objPackageRefName._marshalCommentList());
			elem.addContent(_objPackageRefName.marshal());
		}
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	/**
	 * Returns null for a null element. For the children comment, package-ref-name, name, the
	 * comment goes to PackageRefName and Name gets none. Trailing comments go to the bottom list,
	 * and a repeated tag keeps only the last element read.
	 */
	public static Interfaces unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		Interfaces __objInterfaces = new Interfaces();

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
					__objInterfaces.setName(__objName);
					__objName._unmarshalCommentList(__comments);
				}
				if (__name.equals(PackageRefName._tagName))
				{
					PackageRefName __objPackageRefName = PackageRefName.unmarshal(__e);
					__objInterfaces.setPackageRefName(__objPackageRefName);
					__objPackageRefName._unmarshalCommentList(__comments);
				}
				__comments = null;
			}
		}
		__objInterfaces._unmarshalBottomCommentList(__comments);
		return __objInterfaces;
	}

	// lazily resolved class reported when the required element is missing
	static Class nameClass;

	/**
	 * A missing name adds an ElementError for the Name class. With onlyOne set, the method returns
	 * before the package reference is checked. It returns null when no errors were collected.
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
		if (_objPackageRefName != null)
		{
			errors.add(_objPackageRefName.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		return (errors.size() == 0 ? null : errors);
	}

	/**
	 * Lists only the children that are present, name first, so the list has zero to two entries.
	 */
	public List _getChildren()
	{
		List children = new ArrayList();
		if (_objName != null)
			children.add(_objName);
		if (_objPackageRefName != null)
			children.add(_objPackageRefName);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError so the lazy lookups in validate
	 * throw only unchecked errors.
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
