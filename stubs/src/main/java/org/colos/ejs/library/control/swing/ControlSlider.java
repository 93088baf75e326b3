// Stand-in for EJS's ControlSlider: a slider for a double variable, showing it in its format; a move writes it back and runs dragaction.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();
  private double value, minimum, maximum = 1;
  private int ticks;
  private boolean closest;
  private DecimalFormat format;

  public ControlSlider() {
    slider.addChangeListener(event -> {
      if (!isUserAction()) return;
      value = minimum + slider.getValue() * (maximum - minimum) / JSliderDouble.STEPS;
      if (closest && ticks > 1) {
        double tick = (maximum - minimum) / (ticks - 1);
        value = minimum + Math.round((value - minimum) / tick) * tick;
      }
      showValue();
      write("variable", value);
      act("dragaction");
    });
  }

  public Object getObject() { return slider; }

  protected void setValue(String property, Object newValue) {
    switch (property) {
      case "variable": value = ((Number) newValue).doubleValue(); break;
      case "minimum": minimum = ((Number) newValue).doubleValue(); break;
      case "maximum": maximum = ((Number) newValue).doubleValue(); break;
      case "format": format = new DecimalFormat((String) newValue); break;
      case "closest": closest = (Boolean) newValue; break;
      case "ticks":
        ticks = integer(newValue);
        slider.setMajorTickSpacing(JSliderDouble.STEPS / Math.max(1, ticks - 1));
        slider.setPaintTicks(true);
        break;
      default: super.setValue(property, newValue); return;
    }
    slider.setValue((int) Math.round((value - minimum) / (maximum - minimum) * JSliderDouble.STEPS));
    showValue();
  }

  private void showValue() {
    if (format != null) slider.setBorder(BorderFactory.createTitledBorder(format.format(value)));
  }
}
