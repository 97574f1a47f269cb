package app.infobox.injection;

import com.pririrex.minimed.ui.home.infobox.InfoBoxPresenter;

/**
 * The interface to provide info box presenter.
 */
public interface InfoBoxComponentProvider {

    /**
     * Returns info box presenter.
     */
    InfoBoxPresenter getComponent();
}
