/*
 * Concrete pump pairing presenter that supplies step-specific behaviour on top of
 * PairPumpPresenterBase. Most dependencies go straight to the base constructor, and three are also
 * kept here. Backing out to preparation moves one step back in the flow. Completing pairing lets
 * the base finish first, then resumes serviceWrapper and advances.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.bl.notification.NotificationCoordinator;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

import fota.usecase.pump.HandleAssociatedPumpUseCase;

import app.firmwareupdate.FirmwareUpdateServiceWrapper;
import app.firmwareupdate.DiagnosticLogsController;

import app.ble.BleStatusProvider;

import app.device.DeviceIdSource;

public class PairPumpPresenter extends PairPumpPresenterBase {

    private final DiagnosticLogsController managerServiceWrapper;
    private final app.firmwareupdate.ServiceLifecycle serviceWrapper;
    private final NotificationCoordinator systemStatusNotificationManager;

    PairPumpPresenter(
            Context context,
            LansaLiaManager appSetupDataModel,
            LansaLiaRouter router,
            BleStatusProvider bleStatusProvider,
            DeviceIdSource deviceIdSource,
            DiagnosticLogsController managerServiceWrapper,
            app.firmwareupdate.ServiceLifecycle serviceWrapper,
            NotificationCoordinator systemStatusNotificationManager,
            OutdatedDiscoveryConfigurationHandler outdatedDiscoveryConfigurationHandler,
            HandleAssociatedPumpUseCase handleAssociatedPumpUseCase,
            FirmwareUpdateServiceWrapper firmwareUpdateServiceWrapper
    ) {
        // managerServiceWrapper goes to the base and is also kept here. serviceWrapper and
        // systemStatusNotificationManager are not passed up.
        super(context, appSetupDataModel, router, bleStatusProvider, deviceIdSource, managerServiceWrapper, outdatedDiscoveryConfigurationHandler, handleAssociatedPumpUseCase, firmwareUpdateServiceWrapper);
        this.managerServiceWrapper = managerServiceWrapper;
        this.serviceWrapper = serviceWrapper;
        this.systemStatusNotificationManager = systemStatusNotificationManager;
    }

    @Override
    protected void cancelPairing() {
        super.cancelPairing();
    }

    @Override
    protected void returnToPreparation() {
        // Returning to preparation is handled as a single step back, not as a cancel of pairing.
        previousStep();
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.TOPICA_115614013730_PAGE;
    }

    @Override
    protected void onPairingCompleted() {
        // The base completion runs first. serviceWrapper is then resumed before nextStep, so the
        // following step begins with the service already resumed.
        super.onPairingCompleted();
        serviceWrapper.resume();
        nextStep();
    }
}
