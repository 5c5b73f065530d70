/*
 * Tests and merges the occurrence operators of the object model: "" or null (required),
 * "optional", "zero-or-more" and "one-or-more". All methods accept null.
 */
package com.borland.xml.toolkit.generator;

public class Operator
{
	public static final String REQUIRED = "";
	public static final String OPTIONAL = "optional";
	public static final String ZERO_OR_MORE = "zero-or-more";
	public static final String ONE_OR_MORE = "one-or-more";

	public static boolean isRequired(String op)
	{
		return (op == null || op.length() == 0);
	}

	public static boolean isOptional(String op)
	{
		return OPTIONAL.equals(op);
	}

	public static boolean isZeroOrMore(String op)
	{
		return ZERO_OR_MORE.equals(op);
	}

	public static boolean isOneOrMore(String op)
	{
		return ONE_OR_MORE.equals(op);
	}

	/**
	 * Merges an operator with the operator of its enclosing group: equal operators stay, a
	 * missing one gives the other, and any two different ones give zero-or-more.
	 */
	public static String combineOperator(String own, String enclosing)
	{
		if (isRequired(own))
			return isRequired(enclosing) ? own : enclosing;
		if (isRequired(enclosing) || own.equals(enclosing))
			return own;
		return ZERO_OR_MORE;
	}
}
