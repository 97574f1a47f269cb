/*
 * Builds MainMenuPresenter instances by passing eight collaborators straight to its constructor,
 * from a static create method on a class that implements Dagger's Factory interface for that
 * presenter type. The class is abstract and holds no state, so it is only used through that static
 * method.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.backend.SnapshotUploadChecker;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ui.util.StatusIconMapper;

import dagger.internal.Factory;

import app.firmwareupdate.FirmwareUpdateAvailableUseCase;

public abstract class MenuPresenterFactory implements Factory<MainMenuPresenter> {
    /**
     * Does no checking and keeps nothing, so any argument, null included, reaches the presenter
     * constructor unchanged.
     */
    public static MainMenuPresenter create(
            Context context,
            LansaLiaManager lansaLiaManager,
            PumpDataSource dataProvider,
            StatusIconMapper statusIconMapper,
            SystemStatusDataProvider systemStatusDataProvider,
            SnapshotUploadChecker snapshotUploadChecker,
            ParametersForTesting parametersForTesting,
            FirmwareUpdateAvailableUseCase firmwareUpdateAvailableUseCase) {
        return new MainMenuPresenter(
                context,
                lansaLiaManager,
                dataProvider,
                statusIconMapper,
                systemStatusDataProvider,
                snapshotUploadChecker,
                parametersForTesting,
                firmwareUpdateAvailableUseCase);
    }
}
