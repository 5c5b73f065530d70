/*
 * Names shared by the generator and the trees that show its model: the reference and Java name of
 * the default package and the write policy it gets.
 */
package com.borland.xml.toolkit.generator;

public interface ModelConstants
{
	String DEFAULT_PACKAGE_REF = "default";
	String DEFAULT_PACKAGE_NAME = ".";
	String OVERWRITE = "overwrite";
}
