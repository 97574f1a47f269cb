/*
 * Calls initialize on the LicensePresenter it is given and does nothing else.
 */
package lansalia.presenters;

import dagger.MembersInjector;

import com.pririrex.minimed.ui.menu.LicensePresenter;

public final class MenuPresenterInitializer {
  public static void initializeView(LicensePresenter instance) {
    instance.initialize();
  }
}
