/*
 * A place in the object model that holds children and eithers in one ordered list: a class, or
 * one side (left or right) of an either. DTD2XML fills any of them through this interface.
 */
package com.borland.xml.toolkit.generator.model;

public interface Node
{
	public boolean addChild(Child obj);

	public boolean addEither(Either obj);
}
