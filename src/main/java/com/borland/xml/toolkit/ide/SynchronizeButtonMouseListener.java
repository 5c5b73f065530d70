/*
 * Mouse listener for the synchronize toggle button, whose border shows its state: lowered when
 * selected, raised otherwise. While the mouse is held on it, the border shows the opposite state
 * as a preview of the toggle. synchronizeButtonPressed marks that hold and also stops other buttons from
 * drawing rollover borders.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.border.CompoundBorder;

class SynchronizeButtonMouseListener extends MouseAdapter {
    private final BorlandXmlFrame frame;
    private final CompoundBorder raisedBorder;
    private final CompoundBorder loweredBorder;
    
    SynchronizeButtonMouseListener(BorlandXmlFrame frame, CompoundBorder raisedBorder, CompoundBorder loweredBorder) {
        this.frame = frame;
        this.raisedBorder   = raisedBorder;
        this.loweredBorder  = loweredBorder;
    }
    
    public void mouseEntered(MouseEvent e) {
      // Moving back onto the button while it is still held restores the preview border; an
      // ordinary hover changes nothing.
      if (BorlandXmlFrame.synchronizeButtonPressed)
        frame.buttonSynchronize.setBorder(frame.buttonSynchronize.isSelected()
        ? raisedBorder : loweredBorder);
    }
    public void mouseExited(MouseEvent e) {
      frame.buttonSynchronize.setBorder(frame.buttonSynchronize.isSelected()
        ? loweredBorder : raisedBorder);
    }

    public void mousePressed(MouseEvent e) {
      frame.buttonSynchronize.setBorder(frame.buttonSynchronize.isSelected()
        ? raisedBorder : loweredBorder);
      BorlandXmlFrame.synchronizeButtonPressed = true;
    }

    public void mouseReleased(MouseEvent e) {
      BorlandXmlFrame.synchronizeButtonPressed = false;
    }
  }
