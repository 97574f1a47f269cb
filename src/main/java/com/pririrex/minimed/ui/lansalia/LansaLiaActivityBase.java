package com.pririrex.minimed.ui.lansalia;

import com.pririrex.minimed.ui.base.PresentableActivity;

/**
 * Base activity for the screens of the app startup wizard. Each screen is driven by an
 * {@link AppSetupPresenterBase}, which moves the wizard between its steps through the router.
 *
 * @param <P> the wizard presenter attached to the screen.
 */
public abstract class LansaLiaActivityBase<P extends AppSetupPresenterBase> extends PresentableActivity<P> {
}
