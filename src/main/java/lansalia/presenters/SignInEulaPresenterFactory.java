/*
 * Creates a new SignInEulaPresenter, passing the context, LansaLiaManager, AuthService, GdprFacade
 * and ConsentWebViewClient in its constructor's order. The constructor then reorders them for its
 * base class.
 */
package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;

import dagger.internal.Factory;

import auth.AuthService;

import gdpr.GdprFacade;

public final class SignInEulaPresenterFactory {
  public static SignInEulaPresenter create(Context context,
      LansaLiaManager lansaLiaManager, AuthService authService,
      GdprFacade gdprFacade, ConsentWebViewClient consentWebViewClient) {
    return new SignInEulaPresenter(context, lansaLiaManager, authService, gdprFacade, consentWebViewClient);
  }
}
