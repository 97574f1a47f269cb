/*
 * Gives the shared pump-notification options presenter its screen id and instruction page, and
 * takes over the back action. A back press is always consumed and posts a step that checks whether
 * notifications were just switched on. If so, the step records that, saves, and shows a
 * confirmation dialog that closes the screen. Otherwise the screen closes straight away.
 */
package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.lansalia.PumpNotificationOptionsPresenterBase;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

public class PumpNotificationOptionsMenuPresenter extends PumpNotificationOptionsPresenterBase {
   PumpNotificationOptionsMenuPresenter(Context context, LansaLiaManager lansaLiaManager,
                                        LansaLiaRouter router) {
      super(context, lansaLiaManager, router);
   }

   @Override
   public String getAssociatedScreenId() {
      return "PUMP_NOTIF_SETTINGS";
   }

   @Override
   protected InstructionPage getInstructionPage() {
      return InstructionPage.PUMP_NOTIFICATION_OPTIONS;
   }

   private void saveNotificationSetting(View view) {
      // Example: on now and off before leads to flag set, save and dialog. On now and on before,
      // or off now, leads to closing with no save here.
      if (pumpNotificationOptions.isPumpNotificationEnabled() &&
         !pumpNotificationOptions.isPumpNotificationEnabledPreviously()) {
         pumpNotificationOptions.setPumpNotificationEnabledPreviously(true);

         saveChanges();

         // The screen closes in the dialog's callback, so the user sees the confirmation first.
         // The second callback is null.
         queueDialog(BleConnectDialogModel.forType(PopupType.PUMP_NOTIFICATION_ON_CONFIRMATION),
            view::finishCurrentActivity, null);
      } else {
         view.finishCurrentActivity();
      }
   }

   @Override
   public boolean performCustomBackAction() {
      postToView(view -> saveNotificationSetting(view));
      // Returning true marks the back press as handled. Closing happens only through the posted
      // step.
      return true;
   }
}
