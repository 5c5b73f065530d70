package com.borland.xml.toolkit.ide;

import java.awt.Frame;

/**
 * Input dialog that only passes its parent, title and modal flag to its base.
 */
public class OptionsDialog extends AbstractInputDialog
{
    public OptionsDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
    }
    

}
