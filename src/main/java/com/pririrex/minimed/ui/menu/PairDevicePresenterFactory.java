/*
 * Creates PairDevicePresenter instances from a static create method that forwards its four
 * arguments unchanged. Being in the same package lets it reach the presenter's package-private
 * constructor.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import app.device.DeviceIdSource;

import dagger.internal.Factory;

public abstract class PairDevicePresenterFactory implements Factory<PairDevicePresenter> {
    public static PairDevicePresenter create(Context context,
            LansaLiaManager lansaLiaManager,
            DeviceIdSource pumpSerialSource,
            PumpDataSource pumpDataSource) {
        return new PairDevicePresenter(context, lansaLiaManager, pumpSerialSource, pumpDataSource);
    }
}
