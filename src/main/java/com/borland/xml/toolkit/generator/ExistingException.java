/*
 * Thrown by the model edits of DataModel when a package reference, class or interface of the
 * given name is already there; the message is the clashing name.
 */
package com.borland.xml.toolkit.generator;

public class ExistingException extends Exception
{
	public ExistingException()
	{
		super();
	}

	public ExistingException(String name)
	{
		super(name);
	}
}
