/*
 * Starts a presenter's configuration load by calling its initialize method.
 */
package com.pririrex.minimed.ui.simulation;

import dagger.MembersInjector;

public final class SimulationPresenterInitializer {
  public static void inject(SimulationPresenter instance) {
    instance.initialize();
  }
}
