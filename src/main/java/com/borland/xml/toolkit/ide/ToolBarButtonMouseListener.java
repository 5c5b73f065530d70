/*
 * Mouse listener that gives toolbar buttons a rollover border: the border is painted only while
 * the mouse is over the button and is lowered while it is pressed. Static flags on BorlandXmlFrame
 * are shared by every button, so a single press is tracked across all of them.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.border.CompoundBorder;

class ToolBarButtonMouseListener extends MouseAdapter {
    private final BorlandXmlFrame frame;
    private final CompoundBorder loweredBorder;
    private final CompoundBorder raisedBorder;
    
    ToolBarButtonMouseListener(BorlandXmlFrame frame, CompoundBorder loweredBorder, CompoundBorder raisedBorder) {
        this.frame = frame;
        this.loweredBorder = loweredBorder;
        this.raisedBorder  = raisedBorder;
    }
    
    public void mouseEntered(MouseEvent e) {
      JButton b = (JButton)e.getSource();
      // No hover border is shown for a disabled button, while the synchronize button is held, or
      // while a different button is held. Moving back onto the held button shows it lowered again.
      if (b.isEnabled() && !BorlandXmlFrame.synchronizeButtonPressed &&
        (!BorlandXmlFrame.buttonPressed || BorlandXmlFrame.pressedButton.equals(b))) {
        b.setBorder(BorlandXmlFrame.buttonPressed ? loweredBorder : raisedBorder);
        b.setBorderPainted(true);
      }
    }

    public void mouseExited(MouseEvent e) {
      JButton b = (JButton)e.getSource();
      b.setBorderPainted(false);
    }

    public void mousePressed(MouseEvent e) {
      JButton b = (JButton)e.getSource();
      b.setBorder(loweredBorder);
      BorlandXmlFrame.buttonPressed = true;
      BorlandXmlFrame.pressedButton = b;
    }

    public void mouseReleased(MouseEvent e) {
      BorlandXmlFrame.buttonPressed = false;
      BorlandXmlFrame.pressedButton = null;
      JButton b = (JButton)e.getSource();
      b.setBorder(raisedBorder);
    }
  }
