/*
 * Maps the three outcomes of the shared consent presenter to screens, and posts each outcome to
 * the view. Cancel finishes this screen. Confirmation may open the sync screen, then finishes this
 * one. Rejection opens the consent error screen and finishes this one. The base receives null as
 * its third argument.
 */
package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.menu.SyncToSyvaDorActivity;
import com.pririrex.minimed.ui.misc.UserConsentErrorActivity;
import com.pririrex.minimed.ui.lansalia.UserConsentPresenter;

import gdpr.GdprFacade;

import auth.AuthService;

public class UserConsentFlowPresenter extends UserConsentPresenter {
   UserConsentFlowPresenter(Context context, LansaLiaManager lansaLiaManager,
                            GdprFacade gdprFacade, AuthService authService) {
      super(context, lansaLiaManager, null, gdprFacade, authService);
   }

   private static void openSyncToSyvaDor(BaseView view) {
      // Example: as task root, the sync screen opens and this one closes. Otherwise this screen
      // just closes and the one beneath it shows again.
      if (view.isTaskRoot()) {
         view.startActivity(SyncToSyvaDorActivity.class);
      }
      view.finishCurrentActivity();
   }

   private static void openConsentError(BaseView view) {
      view.startActivity(UserConsentErrorActivity.class);
      view.finishCurrentActivity();
   }

   @Override
   protected void onUserConsentCanceled() {
      postToView(BaseView::finishCurrentActivity);
   }

   @Override
   protected void onUserConsentConfirmed() {
      postToView(view -> openSyncToSyvaDor(view));
   }

   @Override
   protected void onUserConsentRejected() {
      postToView(view -> openConsentError(view));
   }
}
