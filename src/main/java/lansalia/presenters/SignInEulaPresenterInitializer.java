/*
 * Calls initialize on the given SignInEulaPresenter, which only runs the base setup.
 */
package lansalia.presenters;

import dagger.MembersInjector;

public final class SignInEulaPresenterInitializer {
  public static void initializeView(SignInEulaPresenter instance) {
    instance.initialize();
  }
}
