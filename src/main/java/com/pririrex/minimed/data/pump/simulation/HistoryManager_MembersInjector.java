/*
 * Dagger members injector whose only member step is calling HistoryManager.initialize;
 * injectInitialize casts its argument, so anything else throws ClassCastException.
 */
package com.pririrex.minimed.data.pump.simulation;

import dagger.MembersInjector;

public final class HistoryManager_MembersInjector implements MembersInjector<HistoryManager> {
  @Override
  public void injectMembers(HistoryManager instance) {
    injectInitialize(instance);
  }

  public static MembersInjector<HistoryManager> create() {
    return new HistoryManager_MembersInjector();
  }

  public static void injectInitialize(Object instance) {
    ((HistoryManager) instance).initialize();
  }
}
