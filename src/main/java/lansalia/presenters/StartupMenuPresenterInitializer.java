package lansalia.presenters;

import bj.b_2;

import com.pririrex.minimed.ui.menu.StartupMenuPresenter;

public final class StartupMenuPresenterInitializer implements b_2<StartupMenuPresenter> {
  /**
   * Only calls initialize() on the given presenter; nothing else is set up.
   */
  public static void initializeView(StartupMenuPresenter instance) {
    instance.initialize();
  }
}
