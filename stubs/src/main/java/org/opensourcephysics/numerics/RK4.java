// Stand-in for Open Source Physics' RK4: classical fourth-order Runge-Kutta that advances the ODE's own state array in place.
package org.opensourcephysics.numerics;

public class RK4 {
  private final ODE ode;
  private double stepSize;
  private double[][] rates;
  private double[] estimate;

  public RK4(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    int n = ode.getState().length;
    rates = new double[4][n];
    estimate = new double[n];
  }

  public double getStepSize() { return stepSize; }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  /**
   * In this stub step returns nothing, unlike Open Source Physics' RK4, whose step returns the
   * step size it used.
   */
  public void step() {
    double[] state = ode.getState();
    ode.getRate(state, rates[0]);
    for (int k = 1; k < 4; k++) {
      double h = k < 3 ? stepSize / 2 : stepSize;
      for (int i = 0; i < state.length; i++) estimate[i] = state[i] + h * rates[k - 1][i];
      ode.getRate(estimate, rates[k]);
    }
    for (int i = 0; i < state.length; i++)
      state[i] += stepSize * (rates[0][i] + 2 * rates[1][i] + 2 * rates[2][i] + rates[3][i]) / 6;
  }
}
