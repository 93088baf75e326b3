// Stand-in for Open Source Physics' ODE: the state and rates that a solver advances.
package org.opensourcephysics.numerics;

public interface ODE {
  public double[] getState();
  public void getRate(double[] state, double[] rate);
}
