package lansalia.presenters;

import dagger.MembersInjector;

import com.pririrex.minimed.ui.menu.ChangeSignInEulaPresenter;

public final class PrimaryMenuInitializer implements MembersInjector<ChangeSignInEulaPresenter> {
  /**
   * Only calls initialize() on the given presenter; nothing else is set up.
   */
  public static void initializeView(ChangeSignInEulaPresenter instance) {
    instance.initialize();
  }
}
