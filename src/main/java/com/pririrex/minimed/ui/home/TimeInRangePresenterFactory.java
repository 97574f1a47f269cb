/*
 * Builds a TimeInRangePresenter by passing context, data source, formatters and testing parameters
 * straight to its constructor, keeping no state between calls.
 */
package com.pririrex.minimed.ui.home;

import android.content.Context;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ui.util.CarbConverter;
import com.pririrex.minimed.ui.util.SpanStringFormatter;

import dagger.internal.Factory;

/**
 * @see TimeInRangePresenter
 */
public final class TimeInRangePresenterFactory {
  /**
   * Each call constructs a new presenter; nothing is cached or checked, so null arguments go
   * straight through.
   */
  public static TimeInRangePresenter create(Context context, PumpDataSource dataProvider,
      CarbConverter formatter, SpanStringFormatter spannableFormatter,
      ParametersForTesting parameters) {
    return new TimeInRangePresenter(context, dataProvider, formatter, spannableFormatter, parameters);
  }
}
