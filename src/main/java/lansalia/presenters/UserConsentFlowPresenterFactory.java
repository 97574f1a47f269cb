/*
 * Creates a new UserConsentFlowPresenter from a context, a LansaLiaManager, a GdprFacade and an
 * AuthService, passing all four to its package-private constructor.
 */
package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import dagger.internal.Factory;

import gdpr.GdprFacade;

import auth.AuthService;

public final class UserConsentFlowPresenterFactory {
  public static UserConsentFlowPresenter create(Context context,
      LansaLiaManager lansaLiaManager, GdprFacade gdprFacade, AuthService authService) {
    return new UserConsentFlowPresenter(context, lansaLiaManager, gdprFacade, authService);
  }
}
