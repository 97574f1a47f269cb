/*
 * Binds Presenter to PresenterImpl by returning the given instance unchanged.
 */
package app.di2;

import presenter.Presenter;
import presenter.PresenterImpl;

public class BindingModule {
    Presenter bindPresenter(PresenterImpl presenter) {
        return presenter;
    }
}
