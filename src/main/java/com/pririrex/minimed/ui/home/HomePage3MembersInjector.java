/*
 * Stores the given CarbConverter in a HomePage3Fragment's statisticsFormatter field, with no
 * checks and no state of its own.
 */
package com.pririrex.minimed.ui.home;

import com.pririrex.minimed.ui.util.CarbConverter;

import dagger.MembersInjector;

/**
 * @see HomePage3Fragment
 */
public final class HomePage3MembersInjector {
  public static void injectStatisticsFormatter(HomePage3Fragment instance, CarbConverter statisticsFormatter) {
    instance.statisticsFormatter = statisticsFormatter;
  }
}
