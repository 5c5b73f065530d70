/*
 * <validation-policy> of the object model (.bom) binding: the list of validation actions.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class holds an ordered list of Action elements, with the same typed accessors, marshalling
 * and validation shape as the other list-holding model classes.
 */
public class ValidationPolicy extends XmlObject
{
	public static String _tagName = "validation-policy";
	public Action[] getAction()
	{
		return (Action[]) _objAction.toArray(new Action[0]);
	}

	public void setAction(Action[] objArray)
	{
		// A null or empty array clears the list in place rather than replacing it.
		if (objArray == null || objArray.length == 0)
		{
			_objAction.clear();
			return;
		}
		// A new list replaces the field, so views obtained earlier from getActionList keep showing
		// the old contents; null array entries are stored but get no parent.
		_objAction = new ArrayList(Arrays.asList(objArray));
		for (int i = 0; i < objArray.length; i++)
		{
			if (objArray[i] != null)
				objArray[i]._setParent(this);
		}
	}

	public Action getAction(int index)
	{
		return (Action) _objAction.get(index);
	}

	public void setAction(int index, Action obj)
	{
		if (obj == null)
		{
			removeAction(index);
			return;
		}
		// An index outside the list makes ArrayList throw IndexOutOfBoundsException.
		_objAction.set(index, obj);
		obj._setParent(this);
	}

	public int getActionCount()
	{
		return _objAction.size();
	}

	public boolean isNoAction()
	{
		return _objAction.size() == 0;
	}

	public List getActionList()
	{
		// This is a live read-only view of the current list, so it reflects later adds and removes
		// until setAction replaces the list.
		return Collections.unmodifiableList(_objAction);
	}

	public boolean addAction(Action obj)
	{
		if (obj == null)
			return false;

		obj._setParent(this);
		return _objAction.add(obj);
	}

	public boolean addAction(Collection coAction)
	{
		if (coAction == null)
			return false;

		Iterator it = coAction.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			// Every entry, nulls included, is appended as it is; the parent is set only on entries
			// that are XmlObjects.
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}
		return _objAction.addAll(coAction);
	}

	public Action removeAction(int index)
	{
		return (Action) _objAction.remove(index);
	}

	public boolean removeAction(Action obj)
	{
		return _objAction.remove(obj);
	}

	public void clearActionList()
	{
		_objAction.clear();
	}

	protected ArrayList _objAction = new ArrayList();

	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
		Iterator it1 = _objAction.iterator();
		while (it1.hasNext())
		{
			Action obj = (Action) it1.next();
			// Null entries are skipped, so they produce neither output nor comments.
			if (obj != null)
			{
				elem.addComment(obj._marshalCommentList());
				elem.addContent(obj.marshal());
			}
		}
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	public static ValidationPolicy unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		ValidationPolicy __objValidationPolicy = new ValidationPolicy();

		// Comments are collected until the next element and then given to the Action unmarshalled
		// from it.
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

				if (__name.equals(Action._tagName))
				{
					Action __objAction = Action.unmarshal(__e);
					__objValidationPolicy.addAction(__objAction);
					__objAction._unmarshalCommentList(__comments);
				}
				__comments = null;
			}
		}
		// Comments that follow the last element are kept as this element's bottom comments.
		__objValidationPolicy._unmarshalBottomCommentList(__comments);
		return __objValidationPolicy;
	}

	public com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator
	{
		com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

		// There is no minimum count, so an empty policy is valid.
		Iterator it1 = _objAction.iterator();
		while (it1.hasNext())
		{
			Action obj = (Action) it1.next();
			if (obj != null)
			{
				errors.add(obj.validate(onlyOne));
				if (onlyOne && errors.size() > 0)
					return errors;
			}
		}
		// This returns null instead of an empty list when no Action reported an error.
		return (errors.size() == 0 ? (com.borland.xml.toolkit.ErrorList) null : errors);
	}

	public List _getChildren()
	{
		List children = new ArrayList();
		if (_objAction.size() > 0)
			children.add(_objAction);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}
}
