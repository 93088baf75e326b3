// Stand-in for EJS's JSliderDouble: the JSlider of a ControlSlider, whose positions 0 to STEPS span the double range.
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  static public final int STEPS = 10000;

  public JSliderDouble() { super(0, STEPS, 0); }
}
