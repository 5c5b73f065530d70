/*
 * <package> of the object model (.bom) binding: a Java package that classes and interfaces refer
 * to by its package-ref-name, with the policy for writing over existing files.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a package's reference name, its Java package name and its write policy. PackageRefName and
 * WritePolicy are required and PackageName is optional, as validate checks.
 */
public class _Package extends XmlObject
{
	public static String _tagName = "package";
	public String getPackageRefNameText()
	{
		return (_objPackageRefName == null ? null : _objPackageRefName.getText());
	}

	public void setPackageRefNameText(String text)
	{
		// Null removes the element; otherwise an existing PackageRefName is reused and only its
		// text is set.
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

	public String getPackageNameText()
	{
		return (_objPackageName == null ? null : _objPackageName.getText());
	}

	public void setPackageNameText(String text)
	{
		// Null drops the optional package name, which validate then simply skips.
		if (text == null)
		{
			_objPackageName = null;
			return;
		}
		if (_objPackageName == null)
			_objPackageName = new PackageName();
		_objPackageName.setText(text);
		_objPackageName._setParent(this);
	}

	public PackageName getPackageName()
	{
		return _objPackageName;
	}

	public void setPackageName(PackageName obj)
	{
		_objPackageName = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected PackageName _objPackageName;

	public String getWritePolicyText()
	{
		return (_objWritePolicy == null ? null : _objWritePolicy.getText());
	}

	public void setWritePolicyText(String text)
	{
		// Null removes the write policy, which makes validate report a missing WritePolicy.
		if (text == null)
		{
			_objWritePolicy = null;
			return;
		}
		if (_objWritePolicy == null)
			_objWritePolicy = new WritePolicy();
		_objWritePolicy.setText(text);
		_objWritePolicy._setParent(this);
	}

	public WritePolicy getWritePolicy()
	{
		return _objWritePolicy;
	}

	public void setWritePolicy(WritePolicy obj)
	{
		_objWritePolicy = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected WritePolicy _objWritePolicy;

	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		// Elements are written in a fixed order (reference name, package name, write policy), each
		// preceded by its own comments.
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
		if (_objPackageRefName != null)
		{
			elem.addComment(_objPackageRefName._marshalCommentList());
			elem.addContent(_objPackageRefName.marshal());
		}
		if (_objPackageName != null)
		{
			elem.addComment(_objPackageName._marshalCommentList());
			elem.addContent(_objPackageName.marshal());
		}
		if (_objWritePolicy != null)
		{
			elem.addComment(_objWritePolicy._marshalCommentList());
			elem.addContent(_objWritePolicy.marshal());
		}
		// Comments that trailed the last element go at the end.
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	public static _Package unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		_Package __obj_Package = new _Package();

		// The comments seen since the previous element; they stay null until one appears.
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

				if (__name.equals(PackageRefName._tagName))
				{
					PackageRefName __objPackageRefName = PackageRefName.unmarshal(__e);
					// Each of the three elements is single-valued, so a repeat replaces the
					// earlier one and the last read wins.
					__obj_Package.setPackageRefName(__objPackageRefName);
					__objPackageRefName._unmarshalCommentList(__comments);
				}
				if (__name.equals(PackageName._tagName))
				{
					PackageName __objPackageName = PackageName.unmarshal(__e);
					__obj_Package.setPackageName(__objPackageName);
					__objPackageName._unmarshalCommentList(__comments);
				}
				if (__name.equals(WritePolicy._tagName))
				{
					WritePolicy __objWritePolicy = WritePolicy.unmarshal(__e);
					__obj_Package.setWritePolicy(__objWritePolicy);
					__objWritePolicy._unmarshalCommentList(__comments);
				}
				// Reset after every element, recognised or not, so each element gets only the
				// comments directly before it.
				__comments = null;
			}
		}
		// Comments left after the last element become the bottom comments.
		__obj_Package._unmarshalBottomCommentList(__comments);
		return __obj_Package;
	}

	// lazily resolved classes reported when a required element is missing
	static Class packageRefNameClass;
	static Class writePolicyClass;

	public com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator
	{
		com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

		// A missing PackageRefName adds an ElementError; the class is resolved lazily and cached
		// in packageRefNameClass.
		if (_objPackageRefName != null)
			errors.add(_objPackageRefName.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (packageRefNameClass == null ? (packageRefNameClass = classForName("com.borland.xml.toolkit.generator.model.PackageRefName")) : packageRefNameClass)));

		if (onlyOne && errors.size() > 0)
			return errors;
		// PackageName is optional and is validated only when present.
		if (_objPackageName != null)
		{
			errors.add(_objPackageName.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		// A missing WritePolicy is an error as well, resolved through writePolicyClass.
		if (_objWritePolicy != null)
			errors.add(_objWritePolicy.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (writePolicyClass == null ? (writePolicyClass = classForName("com.borland.xml.toolkit.generator.model.WritePolicy")) : writePolicyClass)));

		if (onlyOne && errors.size() > 0)
			return errors;
		// Null is returned when nothing failed.
		return (errors.size() == 0 ? (com.borland.xml.toolkit.ErrorList) null : errors);
	}

	/**
	 * The order matches marshal; absent elements are left out.
	 */
	public List _getChildren()
	{
		List children = new ArrayList();
		if (_objPackageRefName != null)
			children.add(_objPackageRefName);
		if (_objPackageName != null)
			children.add(_objPackageName);
		if (_objWritePolicy != null)
			children.add(_objWritePolicy);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError.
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
