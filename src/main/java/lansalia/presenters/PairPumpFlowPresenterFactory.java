/*
 * Builds a new PairPumpFlowPresenter from eight collaborators and passes each one unchanged, in
 * the constructor's order. The constructor is package-private, so this public static method gives
 * code in other packages a way to obtain one. Each call creates a fresh presenter, and no instance
 * is kept between calls.
 */
package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;

import app.ble.BleStatusProvider;

import app.device.DeviceIdSource;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.FirmwareUpdateServiceWrapper;

import dagger.internal.Factory;

import fota.usecase.pump.HandleAssociatedPumpUseCase;

public final class PairPumpFlowPresenterFactory {
  public static PairPumpFlowPresenter create(Context context,
      LansaLiaManager lansaLiaManager, BleStatusProvider bleStatusProvider,
      DeviceIdSource deviceIdSource, DiagnosticLogsController diagnosticLogsController,
      OutdatedDiscoveryConfigurationHandler outdatedDiscoveryConfigurationHandler,
      HandleAssociatedPumpUseCase handleAssociatedPumpUseCase,
      FirmwareUpdateServiceWrapper firmwareUpdateServiceWrapper) {
    return new PairPumpFlowPresenter(context, lansaLiaManager, bleStatusProvider, deviceIdSource, diagnosticLogsController, outdatedDiscoveryConfigurationHandler, handleAssociatedPumpUseCase, firmwareUpdateServiceWrapper);
  }
}
