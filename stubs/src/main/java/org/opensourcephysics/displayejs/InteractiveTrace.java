// Stand-in for Open Source Physics' InteractiveTrace: the points of one trace, the current run and the remembered ones.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InteractiveTrace {
  public int memory;
  public Color color = Color.BLACK, memoryColor = Color.LIGHT_GRAY;
  public boolean connected, norepeat;
  private final LinkedList<List<Point2D.Double>> runs = new LinkedList<List<Point2D.Double>>();

  public InteractiveTrace() { clear(); }

  /** Adds a point to the current run; with norepeat, not one equal to the last */
  public void addPoint(double x, double y) {
    List<Point2D.Double> run = runs.getLast();
    Point2D.Double point = new Point2D.Double(x, y);
    if (!norepeat || run.isEmpty() || !run.get(run.size() - 1).equals(point)) run.add(point);
  }

  /** Keeps the finished run among at most memory remembered runs, and begins a new run */
  public void initialize() {
    runs.add(new ArrayList<Point2D.Double>());
    while (runs.size() > Math.max(0, memory) + 1) runs.removeFirst();
  }

  /** Forgets every run */
  public void clear() {
    runs.clear();
    runs.add(new ArrayList<Point2D.Double>());
  }

  /** The remembered runs, oldest first, then the current run */
  public List<List<Point2D.Double>> getRuns() { return runs; }

  /** Draws the remembered runs in memoryColor and the current run in color, with lines or dots */
  public void draw(Graphics2D g, AffineTransform toPixels) {
    for (List<Point2D.Double> run : runs) {
      g.setColor(run == runs.getLast() ? color : memoryColor);
      Point2D last = null;
      for (Point2D.Double point : run) {
        Point2D pixel = toPixels.transform(point, null);
        if (connected && last != null) g.draw(new Line2D.Double(last, pixel));
        else g.fill(new Rectangle2D.Double(pixel.getX() - 1, pixel.getY() - 1, 3, 3));
        last = pixel;
      }
    }
  }
}
