/*
 * Builds a HomePagePresenter by passing seventeen dependencies straight to its constructor, in the
 * order they arrive. The class holds no state and adds no logic, so each call yields a new,
 * separate presenter.
 */
package com.pririrex.minimed.ui.home;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.bl.notification.FeatureFlags;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ui.util.CarbConverter;
import com.pririrex.minimed.ui.util.StatusIconMapper;
import com.pririrex.minimed.ui.util.TimeFormatter;

import dagger.internal.Factory;

import app.ble.BleStatusProvider;
import app.format.StatusDisplayPresenter;
import app.platform.Clock;
import auth.AuthService;
import gdpr.GdprFacade;
import rangefilter.RecordFilter;

/**
 * @see HomePagePresenter
 */
public final class HomeFactory {
  /**
   * Arguments are forwarded unchanged and unchecked, so a null dependency reaches the presenter
   * constructor as is. Callers that need one shared presenter must keep the returned instance
   * themselves, because a second call builds another.
   */
  public static HomePagePresenter create(Context context, PumpDataSource dataProvider,
      BleStatusProvider bleStatusProvider, FeatureFlags featureFlags, TimeFormatter timeFormatter,
      StatusIconMapper statusIconMapper, StatusDisplayPresenter statusDisplayPresenter,
      SystemStatusDataProvider systemStatusDataProvider, GdprFacade gdprFacade,
      AuthService authService, LansaLiaManager lansaLiaManager, Clock clock,
      RecordFilter recordFilter, CarbConverter CarbConverter, TickerSource tickerSource,
      ParametersForTesting parameters, PumpTimeSource pumpTimeSource) {
    return new HomePagePresenter(context, dataProvider, bleStatusProvider, featureFlags, timeFormatter, statusIconMapper, statusDisplayPresenter, systemStatusDataProvider, gdprFacade, authService, lansaLiaManager, clock, recordFilter, CarbConverter, tickerSource, parameters, pumpTimeSource);
  }
}
