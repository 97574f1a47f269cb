package lansalia.presenters;

import dagger.MembersInjector;

import com.pririrex.minimed.ui.menu.StartupMenuPresenter;

public final class StartupMenuPresenterInitializer implements MembersInjector<StartupMenuPresenter> {
  /**
   * Only calls initialize() on the given presenter; nothing else is set up.
   */
  public static void initializeView(StartupMenuPresenter instance) {
    instance.initialize();
  }
}
