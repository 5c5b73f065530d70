/*
 * Window listener for the main frame that places it when it opens and guards closing. On close it
 * asks to save open code and then the project, and a cancel on either stops the close. Only after
 * both does it save properties and dispose the frame, which fires windowClosed and ends the JVM.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

class BorlandXmlFrameWindowListener extends WindowAdapter {
    private final BorlandXmlFrame frame;
    private final int _wx;
    private final int _wy;
    
    BorlandXmlFrameWindowListener(BorlandXmlFrame frame, int _wx, int _wy) {
        this.frame = frame;
        this._wx = _wx;
        this._wy = _wy;
    }
    
    public void windowOpened(WindowEvent e) {
      Dimension screen = frame.getToolkit().getScreenSize();
      Dimension window = frame.getSize();
      window.width  = Math.min(window.width,  screen.width);
      window.height = Math.min(window.height, screen.height);
      // Saved coordinates are used only when they lie on screen; otherwise the window is centered.
      // For example, a screen width of 1024, a window width of 800 and _wx of -1 give x = 112.
      int x = (_wx >= 0 && _wx < screen.width)
              ? _wx : (screen.width  - window.width) / 2;
      int y = (_wy >= 0 && _wy < screen.height)
              ? _wy : (screen.height - window.height) / 2;
      frame.setLocation(x, y);
    }

    public void windowClosing(WindowEvent e) {
      /* stop closing if the user cancels saving */
      if (frame.codeTabbedPane.saveChanges(true) == JOptionPane.CANCEL_OPTION)
        return;
      if (FileActions.getInstance().askToSaveProject() == JOptionPane.CANCEL_OPTION)
        return;
      frame.saveProperties();
      frame.dispose();
    }
    
    public void windowClosed(WindowEvent e) {
      System.exit(0);
    }
  }
