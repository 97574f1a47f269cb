/*
 * Builds a SimulationPresenter by passing the context and settings straight to its constructor.
 */
package com.pririrex.minimed.ui.simulation;

import android.content.Context;

import dagger.internal.Factory;
import app.simulation.SimulationSettings;

public final class SimulationPresenterFactory {
  public static SimulationPresenter create(Context context, SimulationSettings manager) {
    return new SimulationPresenter(context,manager);
  }
}
