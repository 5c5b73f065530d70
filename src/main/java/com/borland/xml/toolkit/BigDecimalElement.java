/*
 * Holds an optional BigDecimal value for an XmlObject subclass, set directly or parsed from text.
 */
package com.borland.xml.toolkit;

import java.math.BigDecimal;

public abstract class BigDecimalElement extends XmlObject
{
    private BigDecimal value;

    public BigDecimalElement()
    { super(); }

    public BigDecimalElement(BigDecimal value)
    {
    	this();
        this.value = value;
    }

    public BigDecimalElement(String value) throws NumberFormatException
    {
    	this();
        // Null text gives a null value; malformed text throws NumberFormatException from
        // BigDecimal.
        this.value = value == null ? null : new BigDecimal(value);
    }

    public BigDecimal getValue()
    { return value; }

    public void setValue(BigDecimal value)
    { this.value = value; }
}
