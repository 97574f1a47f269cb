/*
 * Creates a new PumpNotificationOptionsMenuPresenter, passing the context, the LansaLiaManager and
 * the router straight to its package-private constructor.
 */
package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

import dagger.internal.Factory;

public final class PumpNotificationOptionsPresenterFactory {
  public static PumpNotificationOptionsMenuPresenter create(Context context,
      LansaLiaManager lansaLiaManager, LansaLiaRouter router) {
    return new PumpNotificationOptionsMenuPresenter(context, lansaLiaManager, router);
  }
}
