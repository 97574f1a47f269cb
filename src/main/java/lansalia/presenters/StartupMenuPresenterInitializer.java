/*
 * Calls initialize on the DeleteCurrentUserPresenter it is given and does nothing else.
 */
package lansalia.presenters;

import dagger.MembersInjector;

import com.pririrex.minimed.ui.menu.DeleteCurrentUserPresenter;

public final class StartupMenuPresenterInitializer {
  public static void initializeView(DeleteCurrentUserPresenter instance) {
    instance.initialize();
  }
}
