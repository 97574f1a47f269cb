/*
 * Creates a new SelectNewSolvaVoPresenter from a context and a LansaLiaManager, passing both to
 * its package-private constructor.
 */
package lansalia.presenters;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import dagger.internal.Factory;

public final class SelectNewSolvaVoPresenterFactory {
  public static SelectNewSolvaVoPresenter create(Context context,
      LansaLiaManager lansaLiaManager) {
    return new SelectNewSolvaVoPresenter(context, lansaLiaManager);
  }
}
