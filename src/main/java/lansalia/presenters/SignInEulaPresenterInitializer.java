package lansalia.presenters;

import bj.b_2;

public final class SignInEulaPresenterInitializer implements b_2<SignInEulaPresenter> {
  /**
   * Only calls initialize() on the given presenter; nothing else is set up.
   */
  public static void initializeView(SignInEulaPresenter instance) {
    instance.initialize();
  }
}
