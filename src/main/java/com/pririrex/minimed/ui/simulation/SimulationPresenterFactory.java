package com.pririrex.minimed.ui.simulation;

import android.content.Context;

import ej.d_2;
import app.simulation.SimulationSettings;

/**
 * Builds the presenter around its settings source; loading starts separately in
 * SimulationPresenterInitializer.
 */
public final class SimulationPresenterFactory implements d_2<SimulationPresenter> {
  public static SimulationPresenter create(Context context, SimulationSettings manager) {
    return new SimulationPresenter(context,manager);
  }
}
