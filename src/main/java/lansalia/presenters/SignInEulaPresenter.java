/*
 * Adapts the shared sign-in presenter so that a successful sign-in leads to the EULA screen. The
 * constructor rearranges its arguments into the base's order and puts null in the fourth place. On
 * success, it starts the user-instruction download service and then posts a step that opens the
 * EULA screen and finishes this one. On cancel, it only finishes the screen, and initialize adds
 * nothing to the base.
 */
package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.service.UserInstructionDownloadingService;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.menu.ChangeSignInEulaActivity;
import com.pririrex.minimed.ui.lansalia.SignInPresenter;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;

import auth.AuthService;

import gdpr.GdprFacade;

public class SignInEulaPresenter extends SignInPresenter {
   SignInEulaPresenter(Context context, LansaLiaManager lansaLiaManager,
                       AuthService authService, GdprFacade gdprFacade,
                       ConsentWebViewClient consentWebViewClient) {
      super(context, lansaLiaManager, gdprFacade, null, authService,
         consentWebViewClient);
   }

   private static void openEulaAndClose(BaseView view) {
      // The EULA screen is started before this screen is finished.
      view.startActivity(ChangeSignInEulaActivity.class);
      view.finishCurrentActivity();
   }

   @Override
   public String getAssociatedScreenId() {
      return "SIGN_IN";
   }

   @Override
   public void initialize() {
      super.initialize();
   }

   @Override
   protected void onSignInCanceled() {
      postToView(BaseView::finishCurrentActivity);
   }

   @Override
   protected void onSignInSuccess() {
      // Start downloading user instructions after successful login
      UserInstructionDownloadingService.startService(context);

      // The service start runs immediately, and only the navigation waits for the view.
      postToView(view -> openEulaAndClose(view));
   }
}
