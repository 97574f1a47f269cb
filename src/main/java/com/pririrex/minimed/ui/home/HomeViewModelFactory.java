/*
 * Builds a HomeScreenPresenter from the given services. Each argument is passed unchanged, in the
 * same order, to the presenter's constructor, and every call returns a new instance.
 */
package com.pririrex.minimed.ui.home;

import android.content.Context;

import alarm.AlarmManagerProxy;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider;
import com.pririrex.minimed.bl.notification.NotificationController;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ui.util.TimeFormatter;

import dagger.internal.Factory;

import app.fota.BooleanStateSubject;

public final class HomeViewModelFactory {

    /**
     * Takes no ownership of the arguments. The returned presenter holds whatever the caller
     * passed, so the caller controls the lifetime of the context and services.
     */
    public static HomeScreenPresenter create(final Context context, final PumpDataSource pumpDataSource, final HomeScreenPresenter.SlideDirection slideDirection, final TimeFormatter timeFormatter, final NotificationController notificationController, final TimeInRangeDataProvider timeInRangeDataProvider, final ParametersForTesting parametersForTesting, final AlarmManagerProxy alarmManagerProxy, final BooleanStateSubject pairedStateSubject) {
        return new HomeScreenPresenter(context, pumpDataSource, slideDirection, timeFormatter, notificationController, timeInRangeDataProvider, parametersForTesting, alarmManagerProxy, pairedStateSubject);
    }
}
