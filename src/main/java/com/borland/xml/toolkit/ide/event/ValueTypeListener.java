package com.borland.xml.toolkit.ide.event;

import java.util.EventListener;

/** This defines the ValueTypes listener interface.
  */

public interface ValueTypeListener extends EventListener {
    void valueTypes(ValueTypeEvent evt);
}
