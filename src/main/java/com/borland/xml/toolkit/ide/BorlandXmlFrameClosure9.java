/*
 * Mouse listener for the synchronize toggle button, whose border shows its state: lowered when
 * selected, raised otherwise. While the mouse is held on it, the border shows the opposite state
 * as a preview of the toggle. buttonPressed2 marks that hold and also stops other buttons from
 * drawing rollover borders.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.border.CompoundBorder;

class BorlandXmlFrameClosure9 extends MouseAdapter {
    private final BorlandXmlFrame frame;
    private final CompoundBorder raisedBorder2;
    private final CompoundBorder loweredBorder2;
    
    BorlandXmlFrameClosure9(BorlandXmlFrame frame, CompoundBorder raisedBorder2, CompoundBorder loweredBorder2) {
        this.frame = frame;
        this.raisedBorder2   = raisedBorder2;
        this.loweredBorder2  = loweredBorder2;
    }
    
    public void mouseEntered(MouseEvent e) {
      // Moving back onto the button while it is still held restores the preview border; an
      // ordinary hover changes nothing.
      if (BorlandXmlFrame.buttonPressed2)
        frame.buttonSynchronize.setBorder(frame.buttonSynchronize.isSelected()
        ? raisedBorder2 : loweredBorder2);
    }
    public void mouseExited(MouseEvent e) {
      frame.buttonSynchronize.setBorder(frame.buttonSynchronize.isSelected()
        ? loweredBorder2 : raisedBorder2);
    }

    public void mousePressed(MouseEvent e) {
      frame.buttonSynchronize.setBorder(frame.buttonSynchronize.isSelected()
        ? raisedBorder2 : loweredBorder2);
      BorlandXmlFrame.buttonPressed2 = true;
    }

    public void mouseReleased(MouseEvent e) {
      BorlandXmlFrame.buttonPressed2 = false;
    }
  }
