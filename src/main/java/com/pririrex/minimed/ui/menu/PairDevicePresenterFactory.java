package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import app.device.DeviceIdSource;

import ej.d_2;

/**
 * Static factory for PairDevicePresenter. pumpSerialSource comes before pumpDataSource, matching
 * the constructor's parameter order.
 */
public final class PairDevicePresenterFactory implements d_2<PairDevicePresenter> {
    public static PairDevicePresenter create(Context context,
            LansaLiaManager lansaLiaManager,
            DeviceIdSource pumpSerialSource,
            PumpDataSource pumpDataSource) {
        return new PairDevicePresenter(context, lansaLiaManager, pumpSerialSource, pumpDataSource);
    }
}
