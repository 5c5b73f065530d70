/*
 * Thin wrapper around one JDOM element, used by the XmlObject classes to build and read XML.
 * Wrappers returned by getChild, getChildren or getChildObjects hold references to the existing
 * JDOM nodes, so changes made through them reach the same tree. Mutating methods return this so
 * calls can be chained. Most of them ignore null arguments instead of passing them on to JDOM.
 */
package com.borland.xml.toolkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Element
{
	private org.jdom.Element element;

	public Element(String tagName)
	{ element = new org.jdom.Element(tagName); }

	public Element(String tagName, String value)
	{
		this.element = new org.jdom.Element(tagName);
		this.element.setText(value);
	}

	protected Element(org.jdom.Element element)
	{
		// Rejects null so every wrapper always holds a node.
		if(element == null) throw(new InvalidParameterException());
		this.element = element;
	}

	protected org.jdom.Element getObject()
	{ return element; }

	public Element setText(String text)
	{
		// Null is ignored and any existing text is kept; marshalling an unset value therefore
		// gives an element with no text.
		if(text != null) element.setText(text);
		return this;
	}

	/**
	 * Returns the text with surrounding whitespace trimmed, so unmarshal code sees "42" for "  42
	 * \n".
	 */
	public String getText()
	{ return element.getTextTrim(); }

	public Element addAttribute(XmlAttribute attribute)
	{
		if(attribute != null) element.setAttribute(attribute.getObject());
		return this;
	}

	public Element addAttribute(String name, String value)
	{
		// Unlike the XmlAttribute overload, this passes its arguments straight to JDOM with no
		// null check.
		element.setAttribute(name, value);
		return this;
	}

	public XmlAttribute getAttribute(String name)
	{
		org.jdom.Attribute a = element.getAttribute(name);
		return a == null ? null : new XmlAttribute(a);
	}

	public Element addContent(Element child)
	{
		if(child != null) element.addContent(child.getObject());
		return this;
	}

	public Element addComment(Comment comment)
	{
		if(comment != null) element.addContent(comment.getObject());
		return this;
	}

	/**
	 * addComment. List elements that are not comments are skipped
	 * @param commentList List<Comment>
	 * @return Element
	 */
	@SuppressWarnings("rawtypes")
	public Element addComment(Collection commentList)
	{
		if(commentList != null)
		{
			for(Iterator i=commentList.iterator(); i.hasNext();)
			{
				Object obj = i.next();
				if(obj instanceof Comment)
					element.addContent(((Comment)obj).getObject());
			}
		}
		return this;
	}

	/**
	 * getComment
	 * @return Comment
	 */
	public Comment getComment()
	{
		Object result;
		// Scans the content in document order and wraps only the first comment found; returns null
		// when there is none.
		for(Iterator i=element.getContent().iterator(); i.hasNext();)
		{
			if((result = i.next()) instanceof org.jdom.Comment)
				return new Comment((org.jdom.Comment)result);
		}
		return null;
	}

	/**
	 * getCommentList
	 * @return List<Comment>
	 */
	public List getCommentList()
	{
		ArrayList<Comment> list = null;
		Object result;
		for(Iterator i=element.getContent().iterator(); i.hasNext();)
		{
			if((result = i.next()) instanceof org.jdom.Comment)
			{
				if(list == null)
					list = new ArrayList<Comment>(2);
				list.add(new Comment((org.jdom.Comment)result));
			}
		}
		// Returns null, never an empty list, when the element has no comments.
		if(list == null || list.size() == 0) return null;

		return list;
	}

	/**
	 * getChildObjets
	 * @return List<Object>
	 */
	@SuppressWarnings("rawtypes")
	public List getChildObjects()
	{
		ArrayList<Object> list = new ArrayList<Object>();
		Object result;
		for(Iterator i=element.getContent().iterator(); i.hasNext();)
		{
			// Text and other node kinds are skipped; the list holds Comment and Element wrappers
			// in document order and is empty, not null, when there are none.
			if((result = i.next()) instanceof org.jdom.Comment)
				list.add(new Comment((org.jdom.Comment)result));
			else if(result instanceof org.jdom.Element)
				list.add(new Element((org.jdom.Element)result));
		}
		return list;
	}

	public Element getChild(String name)
	{
		org.jdom.Element e = element.getChild(name);
		return e==null ? null : new Element(e);
	}

	@SuppressWarnings("rawtypes")
	private List getList(List list)
	{
		// Each JDOM child is wrapped in a new Element; the cast relies on the list holding only
		// JDOM elements, as the getChildren callers supply.
		ArrayList<Element> newList = new ArrayList<Element>(list.size());
		for(Iterator i=list.iterator(); i.hasNext();)
			newList.add(new Element((org.jdom.Element)i.next()));
		return newList;
	}

	/**
	 * Returns the named children wrapped in new Element instances,
	 * as an unmodifiable list.
	 *
	 * Children are added through addContent().
	 *
	 * @param name String
	 * @return List<Element>
	 */
	@SuppressWarnings("rawtypes")
	public List getChildren(String name)
	{
		List list = element.getChildren(name);
		return Collections.unmodifiableList(getList(list));
	}

	/**
	 * Returns all children wrapped in new Element instances,
	 * as an unmodifiable list.
	 *
	 * Children are added through addContent().
	 *
	 * @return List<Element>
	 */
	@SuppressWarnings("rawtypes")
	public List getChildren()
	{
		List list = element.getChildren();
		return Collections.unmodifiableList(getList(list));
	}

	public String getName()
	{ return element.getName(); }

	public String getChildText(String name)
	{
		org.jdom.Element e = element.getChild(name);
		// Returns null when no child has the name; otherwise returns the trimmed text of the first
		// matching child.
		return  e==null ? null : e.getTextTrim();
	}
}
