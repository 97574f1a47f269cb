/*
 * Fetches the license text through the GDPR facade's getEula() when initialize() is called and
 * shows it in the view, with an indeterminate progress dialog during the load. A failed first
 * fetch falls back to performDiscovery() and one more getEula(). A failure after that hides the
 * dialog and shows an error message whose actions close the screen or run loadLicense again. The
 * load subscription is kept in a CompositeDisposable that destroy() disposes before the base class
 * tears down.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;
import com.pririrex.minimed.ui.util.ErrorMessage;
import com.pririrex.minimed.ui.util.ErrorMessage.ErrorMessageBuilder;
import com.pririrex.minimed.ui.util.ErrorMessage.ErrorType;

import gdpr.GdprFacade;

import rx.RxTransformers;

import org.slf4j.LoggerFactory;

public class LicensePresenter extends AppSetupPresenterBase<LicensePresenter.LicenseView> {

    private static final org.slf4j.Logger logger = LoggerFactory.getLogger("LicensePresenter");

    private final GdprFacade dataModel;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    LicensePresenter(Context context, LansaLiaManager lansaLiaManager, GdprFacade dataModel) {
        super(context, lansaLiaManager, null, true);
        this.dataModel = dataModel;
    }

    @Override
    public String getAssociatedScreenId() {
        return "LICENSE";
    }

    @Override
    public void destroy() {
        // After disposal, neither onLicenseLoaded nor onLoadError is called for a load still in
        // progress.
        disposables.dispose();
        super.destroy();
    }

    public void initialize() {
        loadLicense();
    }

    /**
     * The io.reactivex.disposables.Disposable argument is ignored; the signature only has to fit the callback slot.
     */
    private void beforeLicenseLoad(io.reactivex.disposables.Disposable disposable) throws Exception {
        onLoadStarted();
    }

    private void closeScreen() {
        postToView(BaseView::finishCurrentActivity);
    }

    /**
     * The dialog is hidden before the text is passed on, pairing with the one shown by
     * showLoadingIndicator.
     */
    private static void showLicenseContent(String eula, LicenseView view) {
        view.hideProgressDialog();
        view.showLicense(eula);
    }

    private static void showLoadingIndicator(LicenseView view) {
        view.showProgressDialogIndeterminate(PopupType.WEB_INTERFACE_LOADING);
    }

    /**
     * The performDiscovery() and second getEula() calls in the argument are made on every run of this
     * method. Each run also adds a subscription to disposables, so every retry adds another one
     * until destroy().
     */
    private void loadLicense() {
        // Discovery and the second getEula() are used only when the first getEula() errors. An
        // error from that fallback is the one passed to onLoadError.
        this.disposables.add(dataModel.getEula()
                .onErrorResumeNext(dataModel.performDiscovery().andThen(dataModel.getEula()))
                .doOnSubscribe(this::beforeLicenseLoad)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onLicenseLoaded,
                        this::onLoadError));
    }

    private void onLoadError(Throwable e) {
        logger.error("Can't load license: ", e);
        // Removes the loading dialog before the error message is shown.
        postToView(BaseView::hideProgressDialog);
        ErrorMessage errorMessage = new ErrorMessageBuilder()
                .setErrorType(ErrorType.EULA_DOWNLOADING_ERROR)
                .setThrowable(e)
                .build();

        // Retrying through loadLicense subscribes to a new chain, so the loading indicator, the
        // fallback and the error handling all run again.
        showSyvaDorErrorMessage(this::closeScreen, this::loadLicense, errorMessage, e);
    }

    private void onLicenseLoaded(String licenseText) {
        logger.debug("License loaded successfully.");
        postToView(view -> showLicenseContent(licenseText, view));
    }

    private void onLoadStarted() {
        logger.debug("Started loading license.");
        // Called from doOnSubscribe through beforeLicenseLoad, once for each load attempt.
        postToView(LicensePresenter::showLoadingIndicator);
    }

    /**
     * View contract: the BaseView methods plus showLicense for the loaded text.
     */
    public interface LicenseView extends BaseView {

        void showLicense(String eula);
    }
}
