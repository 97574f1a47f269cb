/*
 * Static helpers that each write one collaborator straight into a field of a given
 * PumpGraphFragment. They hold no state of their own. Each call overwrites whatever that field
 * held before, and no method depends on another having run first.
 */
package com.pririrex.minimed.ui.home.graph;

import dagger.MembersInjector;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;

import io.reactivex.disposables.CompositeDisposable;

public final class PumpGraphFragmentMembersInjector {
  public static void injectForegroundStateProvider(PumpGraphFragment instance,
      AppForegroundStateProvider foregroundStateProvider) {
    instance.foregroundStateProvider = foregroundStateProvider;
  }

  public static void injectSecondaryProvider(PumpGraphFragment instance,
      CompositeDisposable subscriptions) {
    instance.subscriptions = subscriptions;
  }

  public static void injectPresenter(PumpGraphFragment instance, PumpGraphPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPumpDataProvider(PumpGraphFragment instance,
      PumpDataSource dataProvider) {
    instance.dataProvider = dataProvider;
  }
}
