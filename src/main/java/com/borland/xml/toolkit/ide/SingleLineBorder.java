/*
 * A one-pixel bevel in the component's own background colour: raised (light top and left, dark
 * bottom and right) or lowered (the other way round). Used for the flat toolbar buttons and for
 * panels of the open dialog.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

public class SingleLineBorder extends AbstractBorder
{
  private static final Border raisedBorder = new SingleLineBorder(true);
  private static final Border loweredBorder = new SingleLineBorder(false);

  private final boolean raised;

  private SingleLineBorder(boolean raised)
  {
    this.raised = raised;
  }

  public static Border getRaisedBorder()
  {
    return raisedBorder;
  }

  public static Border getLoweredBorder()
  {
    return loweredBorder;
  }

  public Insets getBorderInsets(Component c, Insets insets)
  {
    insets.top = insets.left = insets.bottom = insets.right = 1;
    return insets;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    Color bg = c.getBackground();
    Color light = bg.brighter().brighter();
    Color dark = bg.darker().darker();
    Color old = g.getColor();
    g.setColor(raised ? light : dark);
    g.drawLine(x, y, x + width - 1, y);
    g.drawLine(x, y, x, y + height - 1);
    g.setColor(raised ? dark : light);
    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
    g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
    g.setColor(old);
  }
}
