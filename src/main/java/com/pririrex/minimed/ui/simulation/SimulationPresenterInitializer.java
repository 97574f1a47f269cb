package com.pririrex.minimed.ui.simulation;

import bj.b_2;

public final class SimulationPresenterInitializer implements b_2<SimulationPresenter> {
  public static void inject(SimulationPresenter instance) {
    // Starts loading the stored configuration into the presenter.
    instance.initialize();
  }
}
