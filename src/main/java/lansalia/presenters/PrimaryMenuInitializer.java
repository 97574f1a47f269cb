/*
 * Calls initialize on the ChangeSignInEulaPresenter it is given and returns nothing.
 */
package lansalia.presenters;

import dagger.MembersInjector;

import com.pririrex.minimed.ui.menu.ChangeSignInEulaPresenter;

public final class PrimaryMenuInitializer {
  public static void initializeView(ChangeSignInEulaPresenter instance) {
    instance.initialize();
  }
}
