package lansalia.presenters;

import bj.b_2;

import com.pririrex.minimed.ui.menu.ChangeSignInEulaPresenter;

public final class PrimaryMenuInitializer implements b_2<ChangeSignInEulaPresenter> {
  /**
   * Only calls initialize() on the given presenter; nothing else is set up.
   */
  public static void initializeView(ChangeSignInEulaPresenter instance) {
    instance.initialize();
  }
}
