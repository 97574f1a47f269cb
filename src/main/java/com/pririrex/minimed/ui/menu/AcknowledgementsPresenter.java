/*
 * Loads the acknowledgements text from the GDPR facade when initialize() is called, showing an
 * indeterminate progress dialog while it loads. If the first fetch fails, the stream falls back to
 * performDiscovery() followed by a second fetch. If that also fails, an error message is shown
 * whose callbacks either close the screen or rerun the whole load. The start, success and failure
 * of each load post to the view, and every subscription sits in one CompositeDisposable that
 * destroy() disposes.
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

public class AcknowledgementsPresenter extends AppSetupPresenterBase<AcknowledgementsPresenter.AcknowledgementsView> {

    private static final org.slf4j.Logger logger = LoggerFactory.getLogger("AcknowledgementsPresenter");

    private final GdprFacade dataModel;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    AcknowledgementsPresenter(Context context, LansaLiaManager lansaLiaManager, GdprFacade dataModel) {
        super(context, lansaLiaManager, null, true);
        this.dataModel = dataModel;
    }

    @Override
    public String getAssociatedScreenId() {
        return "ACKNOWLEDGEMENTS";
    }

    @Override
    public void destroy() {
        // Disposing cancels any load still running, so neither onAcknowledgementsLoaded nor
        // onLoadError runs after this point.
        disposables.dispose();
        super.destroy();
    }

    public void initialize() {
        loadAcknowledgements();
    }

    /**
     * The io.reactivex.disposables.Disposable argument is ignored; the signature only has to fit the callback slot.
     */
    private void beforeAcknowledgementsLoad(io.reactivex.disposables.Disposable disposable) throws Exception {
        onLoadStarted();
    }

    private void closeScreen() {
        postToView(BaseView::finishCurrentActivity);
    }

    private static void showAcknowledgementsContent(String acknowledgements, AcknowledgementsView view) {
        // Hides the progress dialog that showLoadingIndicator opened, then hands the text to the
        // view.
        view.hideProgressDialog();
        view.showAcknowledgements(acknowledgements);
    }

    private static void showLoadingIndicator(AcknowledgementsView view) {
        view.showProgressDialogIndeterminate(PopupType.WEB_INTERFACE_LOADING);
    }

    /**
     * Only an error from the first getAcknowledgements() triggers the discovery fallback. An error
     * from that fallback chain is what reaches onLoadError.
     */
    private void loadAcknowledgements() {
        // The performDiscovery() and second getAcknowledgements() calls in the argument are made on every
        // run of this method. Each run also adds a subscription to disposables, so retries add
        // more until destroy().
        this.disposables.add(dataModel.getAcknowledgements()
                .onErrorResumeNext(dataModel.performDiscovery().andThen(dataModel.getAcknowledgements()))
                .doOnSubscribe(this::beforeAcknowledgementsLoad)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onAcknowledgementsLoaded,
                        this::onLoadError));
    }

    private void onLoadError(Throwable e) {
        logger.error("Can't load acknowledgements: ", e);
        // Closes the loading dialog opened by onLoadStarted before the error message is built and
        // shown.
        postToView(BaseView::hideProgressDialog);
        // Uses the same EULA_DOWNLOADING_ERROR type as the license screen, with the throwable
        // attached.
        ErrorMessage errorMessage = new ErrorMessageBuilder()
                .setErrorType(ErrorType.EULA_DOWNLOADING_ERROR)
                .setThrowable(e)
                .build();

        // Passing loadAcknowledgements as an action means a retry rebuilds the whole chain,
        // including the discovery fallback and a new loading indicator.
        showSyvaDorErrorMessage(this::closeScreen, this::loadAcknowledgements, errorMessage, e);
    }

    private void onAcknowledgementsLoaded(String acknowledgements) {
        logger.debug("Acknowledgements loaded successfully.");
        postToView(view -> showAcknowledgementsContent(acknowledgements, view));
    }

    private void onLoadStarted() {
        logger.debug("Started loading acknowledgements.");
        // Reached through beforeAcknowledgementsLoad from doOnSubscribe, so the indicator is
        // requested once per load attempt.
        postToView(AcknowledgementsPresenter::showLoadingIndicator);
    }

    /**
     * View contract: the BaseView methods plus showAcknowledgements for the loaded text.
     */
    public interface AcknowledgementsView extends BaseView {

        void showAcknowledgements(String eula);
    }
}
