package lansalia.presenters;

import bj.b_2;

import com.pririrex.minimed.ui.menu.AcknowledgementsPresenter;

public final class SecondaryMenuInitializer implements b_2<AcknowledgementsPresenter> {
  /**
   * Only calls initialize() on the given presenter; nothing else is set up.
   */
  public static void initializeView(AcknowledgementsPresenter instance) {
    instance.initialize();
  }
}
