/*
 * <left> of the object model (.bom) binding: the first alternative of an either, its children and
 * eithers kept in one ordered list.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the content of one branch of an either as a single ordered list that mixes Child and
 * Either entries, so the sequence read from XML is the sequence written back. The typed accessors
 * are views over that list: reads filter it by class, indexed writes translate a per-type index
 * into a list position with _position, and clears remove only the entries of one type. As a Node
 * it can be filled by code that adds children and eithers without knowing the concrete holder.
 * validate requires at least one entry of either kind and then validates each entry in list order.
 */
public class Left extends XmlObject implements Node
{
	public static String _tagName = "left";
	// children and eithers share one list, so that their order (the content model) survives

	public List getChildEitherList()
	{
		// a copy: callers clear this object's lists and go on walking the one they got
		return new ArrayList(_objChildEither);
	}

	public Child[] getChild()
	{
		return (Child[]) _filter(Child.class).toArray(new Child[0]);
	}

	/**
	 * Only Child entries are cleared, and the new ones are appended at the end, so their order
	 * relative to eithers is lost: [e1, c1, e2] after setChild([c2]) becomes [e1, e2, c2].
	 */
	public void setChild(Child[] objArray)
	{
		clearChildList();
		if (objArray == null)
			return;
		for (int i = 0; i < objArray.length; i++)
			addChild(objArray[i]);
	}

	/**
	 * The index counts children only, so an index past the last child throws from the filtered
	 * list, not the mixed one.
	 */
	public Child getChild(int index)
	{
		return (Child) _filter(Child.class).get(index);
	}

	/**
	 * Replaces in place at the mixed-list position of the index-th child, keeping its order
	 * relative to eithers; a null argument removes that child instead.
	 */
	public void setChild(int index, Child obj)
	{
		if (obj == null)
		{
			removeChild(index);
			return;
		}
		_objChildEither.set(_position(Child.class, index), obj);
		obj._setParent(this);
	}

	public int getChildCount()
	{
		return _filter(Child.class).size();
	}

	public boolean isNoChild()
	{
		return getChildCount() == 0;
	}

	/**
	 * An unmodifiable wrapper over a filtered copy, so it does not track later additions or
	 * removals.
	 */
	public List getChildList()
	{
		return Collections.unmodifiableList(_filter(Child.class));
	}

	public boolean addChild(Child obj)
	{
		if (obj == null)
			return false;

		obj._setParent(this);
		return _objChildEither.add(obj);
	}

	/**
	 * Elements that are not Child instances, null included, are skipped; the result is true if any
	 * one was added.
	 */
	public boolean addChild(Collection coChild)
	{
		if (coChild == null)
			return false;

		boolean changed = false;
		Iterator it = coChild.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj instanceof Child)
				changed |= addChild((Child) obj);
		}
		return changed;
	}

	public Child removeChild(int index)
	{
		return (Child) _objChildEither.remove(_position(Child.class, index));
	}

	public boolean removeChild(Child obj)
	{
		return _objChildEither.remove(obj);
	}

	public void clearChildList()
	{
		_removeAll(Child.class);
	}

	public Either[] getEither()
	{
		return (Either[]) _filter(Either.class).toArray(new Either[0]);
	}

	/**
	 * Follows the same rule as setChild: children keep their places and the new eithers go to the
	 * end.
	 */
	public void setEither(Either[] objArray)
	{
		clearEitherList();
		if (objArray == null)
			return;
		for (int i = 0; i < objArray.length; i++)
			addEither(objArray[i]);
	}

	public Either getEither(int index)
	{
		return (Either) _filter(Either.class).get(index);
	}

	/**
	 * Eithers are counted separately from children, so index 0 is the first Either wherever it
	 * sits in the mixed list.
	 */
	public void setEither(int index, Either obj)
	{
		if (obj == null)
		{
			removeEither(index);
			return;
		}
		_objChildEither.set(_position(Either.class, index), obj);
		obj._setParent(this);
	}

	public int getEitherCount()
	{
		return _filter(Either.class).size();
	}

	public boolean isNoEither()
	{
		return getEitherCount() == 0;
	}

	public List getEitherList()
	{
		return Collections.unmodifiableList(_filter(Either.class));
	}

	public boolean addEither(Either obj)
	{
		if (obj == null)
			return false;

		obj._setParent(this);
		return _objChildEither.add(obj);
	}

	public boolean addEither(Collection coEither)
	{
		if (coEither == null)
			return false;

		boolean changed = false;
		Iterator it = coEither.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj instanceof Either)
				changed |= addEither((Either) obj);
		}
		return changed;
	}

	public Either removeEither(int index)
	{
		return (Either) _objChildEither.remove(_position(Either.class, index));
	}

	public boolean removeEither(Either obj)
	{
		return _objChildEither.remove(obj);
	}

	public void clearEitherList()
	{
		_removeAll(Either.class);
	}

	/**
	 * Entries may be Child or Either. Every add path rejects null and sets the parent before
	 * adding.
	 */
	protected ArrayList _objChildEither = new ArrayList();

	// the entries of the child/either list that are of the given type, in order
	private List _filter(Class type)
	{
		List list = new ArrayList();
		Iterator it = _objChildEither.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (type.isInstance(obj))
				list.add(obj);
		}
		return list;
	}

	// the position in the child/either list of the index-th entry of the given type
	private int _position(Class type, int index)
	{
		int count = 0;
		for (int i = 0; i < _objChildEither.size(); i++)
		{
			// count++ only runs for matching entries because of the short-circuit, and it compares
			// the value from before the increment. For [c0, e0, c1], _position(Child.class, 1)
			// skips c0 with count going from 0 to 1, skips e0, then matches c1 at count 1 and
			// returns 2.
			if (type.isInstance(_objChildEither.get(i)) && count++ == index)
				return i;
		}
		throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
	}

	private void _removeAll(Class type)
	{
		// The iterator's own remove is used, so deleting during the walk does not throw
		// ConcurrentModificationException.
		Iterator it = _objChildEither.iterator();
		while (it.hasNext())
		{
			if (type.isInstance(it.next()))
				it.remove();
		}
	}

	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
		Iterator it1 = _objChildEither.iterator();
		while (it1.hasNext())
		{
			XmlObject obj = (XmlObject) it1.next();
			if (obj != null)
			{
				elem.addComment(obj._marshalCommentList());
				elem.addContent(obj.marshal());
			}
		}
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	public static Left unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		Left __objLeft = new Left();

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

				// Both kinds go into the same list through addChild and addEither, in document
				// order.
				if (__name.equals(Child._tagName))
				{
					Child __objChild = Child.unmarshal(__e);
					__objLeft.addChild(__objChild);
					__objChild._unmarshalCommentList(__comments);
				}
				if (__name.equals(Either._tagName))
				{
					Either __objEither = Either.unmarshal(__e);
					__objLeft.addEither(__objEither);
					__objEither._unmarshalCommentList(__comments);
				}
				__comments = null;
			}
		}
		__objLeft._unmarshalBottomCommentList(__comments);
		return __objLeft;
	}

	// lazily resolved classes reported when a required element is missing
	static Class childClass;
	static Class eitherClass;

	public com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator
	{
		com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

		// An empty branch is one error made of two alternatives: adding either a child or an
		// either would satisfy it.
		if (_objChildEither.size() == 0)
		{
			// one child or either at least
			com.borland.xml.toolkit.OrErrorList orErrors = new com.borland.xml.toolkit.OrErrorList();
			orErrors.add(new com.borland.xml.toolkit.ElementError(this, (childClass == null ? (childClass = classForName("com.borland.xml.toolkit.generator.model.Child")) : childClass)));
			orErrors.add(new com.borland.xml.toolkit.ElementError(this, (eitherClass == null ? (eitherClass = classForName("com.borland.xml.toolkit.generator.model.Either")) : eitherClass)));
			errors.add(orErrors);
			if (onlyOne)
				return errors;
		}
		Iterator it1 = _objChildEither.iterator();
		while (it1.hasNext())
		{
			XmlObject obj = (XmlObject) it1.next();
			if (obj != null)
			{
				errors.add(obj.validate(onlyOne));
				if (onlyOne && errors.size() > 0)
					return errors;
			}
		}
		return (errors.size() == 0 ? (com.borland.xml.toolkit.ErrorList) null : errors);
	}

	public List _getChildren()
	{
		List children = new ArrayList();
		// The mixed list itself is added as one entry, not its members, and only when it is
		// non-empty.
		if (_objChildEither.size() > 0)
			children.add(_objChildEither);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}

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
