/*
 * Handles choosing a new pump type. Picking a listed pump first runs a reactive call that discards
 * the currently paired pump's data. Only after that call succeeds does the presenter hide the
 * progress and post the pairing screen. The subscription lives in a CompositeDisposable, which
 * destroy clears before the base teardown, so an unfinished discard is disposed together with the
 * screen. Picking a pump that is not listed opens the no-Bluetooth menu at once and discards
 * nothing.
 */
package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.menu.NoBluetoothMenuActivity;
import com.pririrex.minimed.ui.menu.PairNewPumpActivity;
import com.pririrex.minimed.ui.lansalia.SelectSolvaVoPresenterBase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectNewSolvaVoPresenter extends SelectSolvaVoPresenterBase {
   private static final Logger LOG = LoggerFactory.getLogger("SelectNewSolvaVoPresenter");

   /**
    * Holds the discard subscription so that destroy can dispose it while the call is still
    * running.
    */
   private final CompositeDisposable disposables = new CompositeDisposable();

   SelectNewSolvaVoPresenter(Context context, LansaLiaManager lansaLiaManager) {
      super(context, lansaLiaManager, null);
   }

   @Override
   public void destroy() {
      // Clearing runs before super.destroy so the discard is disposed while the presenter is still
      // intact. Unlike dispose, clear leaves the container able to accept new subscriptions.
      disposables.clear();
      super.destroy();
   }

   @Override
   public String getAssociatedScreenId() {
      return "SELECT_NEW_PUMP_TYPE";
   }

   @Override
   protected InstructionPage getInstructionPage() {
      return InstructionPage.SELECT_NEW_PUMP_TYPE;
   }

   // Drops data of the currently paired pump before moving on to pairing a new one.
   private void discardPairedPumpData() {
      // onDiscardStarted shows progress, and onDiscardComplete hides it and opens pairing.
      // After a failure the error is logged and progress is hidden; pairing does not open, since
      // the old pump's connection may still be open, so the user stays here and may select again.
      disposables.add(workerServiceWrapper
         .discardAssociation()
         .doOnSubscribe(subscription -> onDiscardStarted(subscription))
         .subscribe(() -> onDiscardComplete(), error -> {
            logDiscardError(error);
            postToView(view -> view.hideProgressDialog());
         }));
   }

   private static void showDiscardingProgress(View view) {
      view.showProgressDialogIndeterminate(PopupType.OLD_PUMP_DATA_DELETION);
   }

   private void onDiscardStarted(Disposable subscription) throws Exception {
      postToView(view -> showDiscardingProgress(view));
   }

   /**
    * This is the success path. It logs at debug level, then proceedAfterDiscard hides the progress
    * dialog and moves on to pairing.
    */
   private void onDiscardComplete() throws Exception {
      LOG.debug("Currently paired pump data discarded.");

      proceedAfterDiscard();
   }

   /**
    * SLF4J treats a Throwable passed as the last argument as the exception, so its stack trace is
    * logged with the message.
    */
   private static void logDiscardError(Throwable error) throws Exception {
      LOG.error("Failed to discard currently paired pump data: ", error);
   }

   private static void openPairNewPump(View view) {
      view.startActivity(PairNewPumpActivity.class);
   }

   @Override
   protected void nextStep() {
      // The navigation is posted, like the other screen changes here, instead of touching the view
      // directly.
      postToView(view -> openPairNewPump(view));
   }

   private static void openNoBluetoothMenu(View view) {
      view.startActivity(NoBluetoothMenuActivity.class);
   }

   @Override
   protected void onNotOneOfShownPumpClicked() {
      // No discard runs on this path, so the data of the currently paired pump is kept.
      applyToView(view -> openNoBluetoothMenu(view));
   }

   /**
    * nextStep posts again, so the pairing screen opens in a later view callback, after the dialog
    * has been hidden.
    */
   private void hideProgressAndNext(View view) {
      view.hideProgressDialog();
      nextStep();
   }

   private void proceedAfterDiscard() {
      postToView(view -> hideProgressAndNext(view));
   }

   @Override
   protected void onSolvaVoSelected() {
      // Selection always goes through the discard, and nextStep is reached only from its success
      // callback.
      discardPairedPumpData();
   }
}
