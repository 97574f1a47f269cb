/*
 * Calls initialize on the AcknowledgementsPresenter it is given and does nothing else.
 */
package lansalia.presenters;

import dagger.MembersInjector;

import com.pririrex.minimed.ui.menu.AcknowledgementsPresenter;

public final class SecondaryMenuInitializer {
  public static void initializeView(AcknowledgementsPresenter instance) {
    instance.initialize();
  }
}
