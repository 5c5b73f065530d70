/*
 * An etched line along the top edge only, separating the import wizard's buttons from the screen
 * above them.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.EtchedBorder;

public class MyEtchedBorder extends EtchedBorder
{
  public MyEtchedBorder()
  {
    super(LOWERED);
  }

  public Insets getBorderInsets(Component c, Insets insets)
  {
    insets.top = 2;
    insets.left = insets.bottom = insets.right = 0;
    return insets;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    Color old = g.getColor();
    g.setColor(getShadowColor(c));
    g.drawLine(x, y, x + width - 1, y);
    g.setColor(getHighlightColor(c));
    g.drawLine(x, y + 1, x + width - 1, y + 1);
    g.setColor(old);
  }
}
