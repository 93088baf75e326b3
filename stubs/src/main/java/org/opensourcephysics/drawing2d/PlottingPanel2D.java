// Stand-in for Open Source Physics' PlottingPanel2D: a titled box with its axis ranges at the edges, painting its traces.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.InteractiveTrace;

public class PlottingPanel2D extends JPanel {
  static private final int LEFT = 50, RIGHT = 15, TOP = 25, BOTTOM = 25;
  static private final DecimalFormat NUMBER = new DecimalFormat("0.###");
  public String title = "";
  public boolean autoscaleX, autoscaleY;
  public final List<InteractiveTrace> traces = new ArrayList<InteractiveTrace>();

  public PlottingPanel2D() { setBackground(Color.WHITE); }

  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;
    double[] xRange = range(true), yRange = range(false);
    int width = getWidth() - LEFT - RIGHT, height = getHeight() - TOP - BOTTOM;
    g.setColor(Color.BLACK);
    g.drawString(title, (getWidth() - g.getFontMetrics().stringWidth(title)) / 2, TOP - 8);
    g.drawRect(LEFT, TOP, width, height);
    g.drawString(NUMBER.format(xRange[0]), LEFT, TOP + height + 15);
    String xMax = NUMBER.format(xRange[1]);
    g.drawString(xMax, LEFT + width - g.getFontMetrics().stringWidth(xMax), TOP + height + 15);
    for (int i = 0; i < 2; i++) {
      String y = NUMBER.format(yRange[i]);
      g.drawString(y, LEFT - 4 - g.getFontMetrics().stringWidth(y), i == 0 ? TOP + height : TOP + 10);
    }
    double sx = width / (xRange[1] - xRange[0]), sy = height / (yRange[1] - yRange[0]);
    g.clipRect(LEFT, TOP, width + 1, height + 1);
    AffineTransform toPixels = new AffineTransform(sx, 0, 0, -sy, LEFT - xRange[0] * sx, TOP + height + yRange[0] * sy);
    for (InteractiveTrace trace : traces) trace.draw(g, toPixels);
  }

  /** The axis range: with autoscale, that of all points of the traces */
  private double[] range(boolean x) {
    double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
    if (x ? autoscaleX : autoscaleY)
      for (InteractiveTrace trace : traces)
        for (List<Point2D.Double> run : trace.getRuns())
          for (Point2D.Double point : run) {
            min = Math.min(min, x ? point.x : point.y);
            max = Math.max(max, x ? point.x : point.y);
          }
    if (min > max) return new double[] { -1, 1 };
    return max - min < 1e-9 ? new double[] { min - 1, max + 1 } : new double[] { min, max };
  }
}
