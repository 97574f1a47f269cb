package lansalia.presenters;

import bj.b_2;

import com.pririrex.minimed.ui.menu.LicensePresenter;

public final class MenuPresenterInitializer implements b_2<LicensePresenter> {
  /**
   * Only calls initialize() on the given presenter; nothing else is set up.
   */
  public static void initializeView(LicensePresenter instance) {
    instance.initialize();
  }
}
