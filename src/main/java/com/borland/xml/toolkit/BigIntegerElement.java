/*
 * Holds an optional BigInteger value for an XmlObject subclass, set directly or parsed from text.
 */
package com.borland.xml.toolkit;

import java.math.BigInteger;

public abstract class BigIntegerElement extends XmlObject
{
    private BigInteger value;

    public BigIntegerElement()
    { super(); }

    public BigIntegerElement(BigInteger value)
    {
    	this();
        this.value = value;
    }

    public BigIntegerElement(String value) throws NumberFormatException
    {
    	this();
        // Null text gives a null value; malformed text throws NumberFormatException from
        // BigInteger.
        this.value = value == null ? null : new BigInteger(value);
    }

    public BigInteger getValue()
    { return value; }

    public void setValue(BigInteger value)
    { this.value = value; }
}
