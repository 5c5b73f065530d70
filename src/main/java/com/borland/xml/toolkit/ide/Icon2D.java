/*
 * Draws a text string as an icon of fixed size, painting the glyphs with a diagonal gradient that
 * runs from color1 at the icon's top-left corner to color2 at its bottom-right. The text is
 * centred horizontally, placed on a baseline one ascent below the top, and both positions are
 * shifted by dx and dy.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

public class Icon2D
implements Icon
{

  private int dx;
  private int dy;
  private int width;
  private int height;
  private String text;
  private Font font;
  private Color color1;
  private Color color2;

  public Icon2D(String text,
                int dx, int dy,
                int width, int height,
                Font font,
                Color color1, Color color2)
  {
    // Null text becomes the empty string, so measuring and drawing never receive null.
    this.text = text == null ? "" : text;
    this.font = font;
    // Width and height are raised to at least 8, so a requested 0 by 0 icon reports 8 by 8.
    this.width = Math.max(8, width);
    this.height = Math.max(8, height);
    this.dx = dx;
    this.dy = dy;
    this.color1 = color1;
    this.color2 = color2;
  }

  public int getIconWidth()
  {
    return width;
  }

  public int getIconHeight()
  {
    return height;
  }

  /**
   * Measured on the first paint from that Graphics' render context and reused for every later
   * paint.
   */
  private Rectangle2D bounds = null;
  private float ascent = 0f;

  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Rebuilt on each paint because the gradient is anchored at this call's x and y.
    GradientPaint gradient = new GradientPaint(x, y, color1, x + width, y + height, color2);
    g2.setPaint(gradient);
    g2.setFont(font);
    // Text metrics are measured once and cached
    if (bounds == null)
    {
      FontRenderContext frc = g2.getFontRenderContext();
      bounds = font.getStringBounds(text, frc);
      ascent = font.getLineMetrics(text, frc).getAscent();
    }
    // Text wider than the icon gets no centring offset: with width 24 and text 16 wide, dw is 4;
    // with text 30 wide, dw is 0 and drawing starts at x + dx.
    float dw = (float) Math.max(0, width - bounds.getWidth()) / 2f;
    // Adding the ascent puts the baseline low enough that the top of the text sits dy below y.
    g2.drawString(text, x + dx + dw, y + dy + ascent);
  }
}
