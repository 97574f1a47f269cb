package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.ui.menu.DeleteCurrentUserPresenter;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;

import analytics2.AppAnalyticsScheduler;

import consent.UserConsentManager;

import dagger.internal.Factory;

import gdpr.GdprFacade;

import auth.AuthService;

public final class StartupMenuPresenterFactory {
  /**
   * Parameter order follows the DeleteCurrentUserPresenter constructor, with context and the wizard
   * manager near the end, unlike the other presenters here. Every argument passes through
   * unchanged.
   */
  public static DeleteCurrentUserPresenter create(GdprFacade gdprFacade,
      ConsentWebViewClient consentWebViewClient, AuthService authService,
      BackendApi2 backendApi, UserConsentManager userConsentManager,
      AppAnalyticsScheduler appAnalyticsScheduler,
      LansaLiaManager lansaLiaManager, Context context,
      LansaLiaRouter router) {
    return new DeleteCurrentUserPresenter(gdprFacade, consentWebViewClient, authService, backendApi, userConsentManager, appAnalyticsScheduler, lansaLiaManager, context, router);
  }
}
