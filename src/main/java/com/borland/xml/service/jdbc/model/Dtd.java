/*
 * Binding for a dtd element with two optional children, publicId and systemId, each kept as one
 * field. Every setter links the new child back to this object as its parent. marshal writes the
 * children in that fixed order, each preceded by the comments stored with it, and ends with the
 * bottom comments. unmarshal does the reverse: it gives the comments gathered since the previous
 * element to the child that follows them, and keeps any comments after the last element as bottom
 * comments.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Dtd extends XmlObject
{
	public static String _tagName = "dtd";
	public String getPublicIdText() 
	{
		return (_objPublicId == null ? null : _objPublicId.getText());
	}

	public void setPublicIdText(String text) 
	{
		// A null text removes the child. Otherwise an existing child is reused, so only its text
		// changes; a new child is created only when there is none.
		if (text == null)
		{
			_objPublicId = null;
			return;
		}
		if (_objPublicId == null)
			_objPublicId = new PublicId();
		_objPublicId.setText(text);
		_objPublicId._setParent(this);
	}

	public PublicId getPublicId()
	{
		return _objPublicId;
	}

	public void setPublicId(PublicId obj)
	{
		_objPublicId = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected PublicId _objPublicId;

	public String getSystemIdText() 
	{
		return (_objSystemId == null ? null : _objSystemId.getText());
	}

	public void setSystemIdText(String text) 
	{
		if (text == null)
		{
			_objSystemId = null;
			return;
		}
		if (_objSystemId == null)
			_objSystemId = new SystemId();
		_objSystemId.setText(text);
		_objSystemId._setParent(this);
	}

	public SystemId getSystemId()
	{
		return _objSystemId;
	}

	public void setSystemId(SystemId obj)
	{
		_objSystemId = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected SystemId _objSystemId;

	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
		if (_objPublicId != null)
		{
			elem.addComment(_objPublicId._marshalCommentList());
			elem.addContent(_objPublicId.marshal());
		}
		if (_objSystemId != null)
		{
			elem.addComment(_objSystemId._marshalCommentList());
			elem.addContent(_objSystemId.marshal());
		}
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	public static Dtd unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		Dtd __objDtd = new Dtd();

		// Collects the comments seen since the previous element. It stays null until the first
		// comment, and it is reset after each element, whether or not that element's name matched.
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

				if (__name.equals(PublicId._tagName))
				{
					PublicId __objPublicId = PublicId.unmarshal(__e);
					__objDtd.setPublicId(__objPublicId);
					__objPublicId._unmarshalCommentList(__comments);
				}
				// This is a separate if, not an else-if. If publicId appears twice, the later one
				// replaces the earlier, since the setter overwrites the field.
				if (__name.equals(SystemId._tagName))
				{
					SystemId __objSystemId = SystemId.unmarshal(__e);
					__objDtd.setSystemId(__objSystemId);
					__objSystemId._unmarshalCommentList(__comments);
				}
				__comments = null;
			}
		}
		// Comments after the last element become bottom comments, which marshal writes after both
		// children.
		__objDtd._unmarshalBottomCommentList(__comments);
		return __objDtd;
	}

	/**
	 * With onlyOne, the check stops after the first child that adds errors. An error-free object
	 * returns null, not an empty list.
	 */
	public com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator
	{
		com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

		if (_objPublicId != null)
		{
			errors.add(_objPublicId.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		if (_objSystemId != null)
		{
			errors.add(_objSystemId.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		return (errors.size() == 0 ? null : errors);
	}

	/**
	 * The children are listed in the same order that marshal writes them.
	 */
	public List _getChildren()
	{
		List children = new ArrayList();
		if (_objPublicId != null)
			children.add(_objPublicId);
		if (_objSystemId != null)
			children.add(_objSystemId);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}
}
