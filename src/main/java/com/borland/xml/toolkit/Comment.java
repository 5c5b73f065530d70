/*
 * Wraps a JDOM comment node so toolkit code can create, read and change its text; Element calls
 * getObject to insert the wrapped node into its tree.
 */
package com.borland.xml.toolkit;

public class Comment
{
	private org.jdom.Comment comment;

	public Comment(String text)
	{ comment = new org.jdom.Comment(text); }

	protected Comment(org.jdom.Comment comment)
	{
		// Rejects null so every wrapper always holds a node.
		if(comment == null) throw(new InvalidParameterException());
		this.comment = comment;
	}

	protected org.jdom.Comment getObject()
	{ return comment; }

	public String getText()
	{ return comment.getText(); }

	public void setText(String text)
	{ this.comment.setText(text); }
}
