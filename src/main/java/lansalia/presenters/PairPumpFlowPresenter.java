/*
 * Adapts the shared pump-pairing presenter, PairPumpPresenterBase, to two screen changes. The
 * constructor hands every collaborator to the base in order and passes null as the base's third
 * argument. Once pairing completes, the base handling runs first, and then a switch to the
 * new-pump-paired screen is posted. When the flow must return to preparation, only a switch to the
 * compatibility screen is posted.
 */
package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.ui.menu.NewPumpPairedActivity;
import com.pririrex.minimed.ui.menu.PairNewPumpCompatibilityActivity;
import com.pririrex.minimed.ui.lansalia.PairPumpPresenterBase;

import app.ble.BleStatusProvider;

import app.device.DeviceIdSource;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.FirmwareUpdateServiceWrapper;

import fota.usecase.pump.HandleAssociatedPumpUseCase;

public class PairPumpFlowPresenter extends PairPumpPresenterBase {
   PairPumpFlowPresenter(Context context, LansaLiaManager lansaLiaManager,
                         BleStatusProvider bleStatusProvider, DeviceIdSource deviceIdSource,
                         DiagnosticLogsController diagnosticLogsController,
                         OutdatedDiscoveryConfigurationHandler outdatedDiscoveryConfigurationHandler,
                         HandleAssociatedPumpUseCase handleAssociatedPumpUseCase,
                         FirmwareUpdateServiceWrapper firmwareUpdateServiceWrapper) {
      super(context, lansaLiaManager, null, bleStatusProvider, deviceIdSource,
         diagnosticLogsController, outdatedDiscoveryConfigurationHandler,
         handleAssociatedPumpUseCase,
         firmwareUpdateServiceWrapper);
   }

   private static void openNewPumpPaired(View view) {
      view.startActivity(NewPumpPairedActivity.class);
   }

   private static void openPairNewPumpCompatibility(View view) {
      view.startActivity(PairNewPumpCompatibilityActivity.class, true);
   }

   @Override
   protected void onPairingCompleted() {
      // The base handling finishes before the navigation is posted, so the screen change always
      // follows it.
      super.onPairingCompleted();
      postToView(view -> openNewPumpPaired(view));
   }

   @Override
   protected void returnToPreparation() {
      // The base version of returnToPreparation is not called, so posting this navigation is the
      // whole of the behavior.
      postToView(view -> openPairNewPumpCompatibility(view));
   }

}
