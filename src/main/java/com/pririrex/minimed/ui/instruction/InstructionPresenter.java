/*
 * Presenter for the instruction screen. It loads the list of instruction languages, refreshing the
 * stored instructions first when none exist. It forwards page, back, forward and language requests
 * to a PageNavigator and to the repository. Navigator callbacks and Rx results are turned into
 * view-state changes, which always reach the view through postToView. initialize must be called to
 * attach the navigator listener and start the language load. destroy releases the navigator and
 * disposes the subscriptions this class holds.
 */
package com.pririrex.minimed.ui.instruction;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.data.syvador.exception.SyvaDorUnknownHostException;
import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.instruction.InstructionPresenter.InstructionView.ViewState;
import com.pririrex.minimed.ui.util.PageNavigator;

import app.factory.Pair2;
import app.instruction2.UserInstructionManager;

import io.reactivex.SingleSource;

import java.util.List;

import rx.RxTransformers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstructionPresenter extends BasePresenter<InstructionPresenter.InstructionView>
        implements PageNavigator.Listener {

    public interface InstructionView extends BaseView {

        void showContentUnavailable();

        void showLanguages(List<Pair2<String, String>> languages);

        void updateNavigation(boolean backPossible, boolean forwardPossible);

        void setViewState(ViewState viewState);

        void showNoInternetError();

        /**
         * Each value picks one branch of the view's setViewState, which sets visibility for the
         * page, the error text, the buttons, the spinner and the progress bar.
         */
        enum ViewState {
            LOADING, LOADED, ERROR
        }
    }

    private static final Logger logger = LoggerFactory.getLogger("InstructionPresenter");
    private final UserInstructionManager repository;
    private final PageNavigator navigator;
    private final LansaLiaManager appSetup;
    /**
     * Holds only the language-load and language-change subscriptions, kept apart from the base
     * class's lifecycleDisposable used in bind, and is disposed only in destroy.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    InstructionPresenter(Context context, UserInstructionManager repository,
            PageNavigator navigator, LansaLiaManager appSetup) {
        super(context, false);
        this.repository = repository;
        this.navigator = navigator;
        this.appSetup = appSetup;
    }

    private void handleLoadError(Throwable throwable) {
        // An unknown-host failure shows the no-internet text, and any other throwable shows the
        // content-unavailable text. This only sets the message, so callers set the ERROR state
        // themselves.
        if (throwable instanceof SyvaDorUnknownHostException) {
            postToView(InstructionView::showNoInternetError);
        } else {
            postToView(InstructionView::showContentUnavailable);
        }
    }

    private static void showLoading(InstructionView view) {
        view.setViewState(ViewState.LOADING);
        // Shows a modal progress dialog on top of the LOADING state. Both showLoaded and
        // showErrorStateAndHideProgress hide it again.
        view.showProgressDialogIndeterminate(PopupType.WEB_INTERFACE_LOADING);
    }

    /**
     * The Boolean is unboxed here, so a null from hasInstructions would end in
     * onLanguagesLoadFailed.
     */
    private SingleSource<List<Pair2<String, String>>> loadInstructionOrDefault(Boolean hasInstructions) throws Exception {
        if (hasInstructions) {
            return repository.getAvailableInstructions();
        } else {
            logger.debug("User instruction not found.");
            // The list is read only after the refresh completes. If the refresh fails, the list is
            // never read and the error goes to onLanguagesLoadFailed.
            return repository.refreshInstructions().andThen(repository.getAvailableInstructions());
        }
    }

    private static void showLoaded(List<Pair2<String, String>> languages, InstructionView view) {
        view.hideProgressDialog();
        view.setViewState(ViewState.LOADED);
        view.showLanguages(languages);
    }

    private void onLanguagesLoaded(List<Pair2<String, String>> languages) throws Exception {
        postToView((p) -> showLoaded(languages, p));
    }

    private static void showErrorStateAndHideProgress(final InstructionView v) {
        v.setViewState(ViewState.ERROR);
        v.hideProgressDialog();
    }

    private void onLanguagesLoadFailed(Throwable throwable) throws Exception {
        logger.error("Can't load list of available languages.", throwable);
        // The error state and dialog hide are posted first, and then handleLoadError posts the
        // message text.
        postToView((p) -> showErrorStateAndHideProgress(p));
        handleLoadError(throwable);
    }

    /**
     * Loads list of supported languages and calls view to show it.
     */
    private void loadLanguages() {
        postToView(InstructionPresenter::showLoading);
        // The flow is hasInstructions, then loadInstructionOrDefault, then the shared transformer,
        // ending in either showLoaded or the error path.
        addDisposable(repository.hasInstructions()
                .flatMap(this::loadInstructionOrDefault)
                .compose(RxTransformers.singleTransformer())
                .subscribe(this::onLanguagesLoaded, this::onLanguagesLoadFailed));
    }

    private static void logLanguageChangeError(String languageCode, Throwable throwable)
            throws Exception {
        logger.error("Can't change instruction language to {}.", languageCode);
    }

    private static void logLanguageChanged(String languageCode) throws Exception {
        logger.debug("Instruction language changed to {}.", languageCode);
    }

    private static void showErrorStateOnly(InstructionView view) {
        view.setViewState(ViewState.ERROR);
    }

    /**
     * Sets the new instruction language in the repository and, on success, reloads the navigator.
     *
     * @param newLanguage language code for new language.
     */
    void selectLanguage(String newLanguage) {
        // On success, navigator.reload redisplays the current page, presumably in the new
        // language. On failure, only the message text changes and the view state stays as it was.
        // Both outcomes are logged before the subscriber runs.
        addDisposable(repository.setInstructionLanguage(newLanguage)
                .compose(RxTransformers.completableTransformer())
                .doOnComplete(() -> logLanguageChanged(newLanguage))
                .doOnError((e) -> logLanguageChangeError(newLanguage, e))
                .subscribe(navigator::reload, this::handleLoadError));
    }

    @Override
    public void bind(InstructionView iView) {
        super.bind(iView);
        // These three status streams are tied to lifecycleDisposable rather than to this class's
        // own disposables.
        registerForCommunicationStatusUpdates(appSetup, lifecycleDisposable);
        registerForSnapshotUploadUpdates(appSetup, lifecycleDisposable);
        registerForPeriodicUploadUpdates(appSetup, lifecycleDisposable);
    }

    public PageNavigator getNavigator() {
        return navigator;
    }

    void navigateBack() {
        navigator.goBack();
    }

    @Override
    public void onLoadingStarted() {
        postToView((v) -> showLoadingState(v));
    }

    void navigateForward() {
        navigator.goForward();
    }

    @Override
    public void onLoaded() {
        postToView((v) -> showLoadedState(v));
    }

    @Override
    public void onError(Throwable throwable) {
        // The modal dialog is not hidden here, because navigator loads only set the LOADING state
        // and never show it.
        postToView(
                (v) -> {
                    showErrorStateOnly(v);
                });
        handleLoadError(throwable);
    }

    private void showLoadedState(InstructionView v) {
        v.setViewState(ViewState.LOADED);
        // Called after every navigator load, so the buttons show only where the navigator reports
        // history.
        v.updateNavigation(navigator.canGoBack(), navigator.canGoForward());
    }

    private static void showLoadingState(InstructionView view) {
        view.setViewState(ViewState.LOADING);
    }

    public void loadPage(InstructionPage pageId) {
        // The outcome arrives through onLoadingStarted, onLoaded or onError, and only once
        // initialize has set this presenter as the listener.
        navigator.openPage(pageId);
    }

    public void initialize() {
        // The listener is attached before the language load starts, so navigator events from that
        // point on reach the view.
        navigator.setListener(this);
        loadLanguages();
    }

    @Override
    public void destroy() {
        super.destroy();
        navigator.release();
        disposables.dispose();
    }

    private void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public String getAssociatedScreenId() {
        return "IFU";
    }
}
