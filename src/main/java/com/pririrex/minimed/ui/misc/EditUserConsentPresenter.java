/*
 * Drives the web-based consent editor. initialize asks gdprFacade for the consent page URL while a
 * processing dialog is shown, then hands the URL to the ConsentWebViewClient. While a view is
 * bound, the client's page and consent callbacks come back here: they toggle the progress dialog,
 * show load errors, or move on once consent is confirmed. Each error offers two paths, retrying
 * the failed step or signing out, and sign-out then falls into onUserConsentCanceled whether it
 * succeeds or fails. The outcome hooks are protected so subclasses can change where navigation
 * goes.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction;
import com.pririrex.minimed.data.syvador.exception.SyvaDorDeviceSecurityException;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;
import com.pririrex.minimed.ui.lansalia.Intro3Activity;
import com.pririrex.minimed.ui.lansalia.UserConsentActivity;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;
import com.pririrex.minimed.ui.util.ErrorMessage;

import app.userdelete.SignUpResultUrl;
import app.userdelete.UserConsentResultUrl;

import auth.AuthService;

import gdpr.GdprFacade;

import io.reactivex.disposables.CompositeDisposable;

import rx.RxTransformers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditUserConsentPresenter extends AppSetupPresenterBase<BaseView>
        implements ConsentWebViewClient.WebPageLoadListener, ConsentWebViewClient.ConsentFlowListener {

    private static final Logger LOGGER = LoggerFactory.getLogger("EditUserConsentPresenter");

    /**
     * Holds the URL request and the sign-out call; it is disposed only in destroy, not in unbind,
     * so those requests keep running across rebinds.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private final GdprFacade gdprFacade;
    private final AuthService authService;
    private final ConsentWebViewClient webViewClient;

    /**
     * router may be null, as in the change-sign-in subclass that overrides both navigation hooks.
     */
    EditUserConsentPresenter(Context context, LansaLiaManager appSetupDataManager, LansaLiaRouter router,
            GdprFacade gdprFacade, AuthService authService, ConsentWebViewClient webViewClient) {
        super(context, appSetupDataManager, router, false);
        this.gdprFacade = gdprFacade;
        this.authService = authService;
        this.webViewClient = webViewClient;
    }

    @Override
    public String getAssociatedScreenId() {
        return "CONSENTS";
    }

    @Override
    public void bind(BaseView view) {
        super.bind(view);
        webViewClient.setPageLoadListener(this);
        webViewClient.setConsentFlowListener(this);
    }

    @Override
    public void unbind() {
        webViewClient.setPageLoadListener(null);
        webViewClient.setConsentFlowListener(null);
        super.unbind();
    }

    @Override
    public void destroy() {
        subscriptions.dispose();
        super.destroy();
    }

    /**
     * Entry point that starts the first URL request; EditUserConsentPresenterInitializer calls it.
     */
    public void initialize() {
        this.loadUserConsents();
    }

    /**
     * Activities read this to attach their WebViewEx, and the same client later loads the consent
     * URL.
     */
    public ConsentWebViewClient getWebViewClient() {
        return webViewClient;
    }

    @Override
    public void onLoadingStarted(String url) {
        LOGGER.debug("Started loading web page '{}'.", url);

        postToView(EditUserConsentPresenter::showLoadingProgress);
    }

    @Override
    public void onLoadingFinished(String url) {
        LOGGER.debug("Web page loaded successfully '{}'.", url);

        postToView(BaseView::hideProgressDialog);
    }

    @Override
    public void onLoadingFailed(String url) {
        LOGGER.debug("Can't load web page '{}'.", url);

        // The URL is captured so that the retry action in showLoadFailure reloads the same page.
        postToView(view -> showLoadFailure(url, view));
    }

    @Override
    public void onUserConsentConfirmed(UserConsentResultUrl consentResult) {
        onUserConsentConfirmed();
    }

    /**
     * Sign-up results are not part of this editor's flow, so this callback is rejected with an
     * exception.
     */
    @Override
    public void onSignUpCompleted(SignUpResultUrl signUpResult) {
        throw new IllegalStateException();
    }

    /**
     * Country selection is likewise outside this flow and throws.
     */
    @Override
    public void onCountrySelected(CountrySelectionAction action) {
        throw new IllegalStateException();
    }

    /**
     * The default cancel path returns to Intro3Activity. It is reached after both a successful and
     * a failed sign-out.
     */
    protected void onUserConsentCanceled() {
        stepToActivity(Intro3Activity.class, true);
    }

    protected void onUserConsentConfirmed() {
        postToView(EditUserConsentPresenter::openUserConsentPage);
    }

    /**
     * Starting before finishing keeps the editor off the back stack once the consent page opens.
     */
    private static void openUserConsentPage(BaseView view) {
        view.startActivity(UserConsentActivity.class);
        view.finishCurrentActivity();
    }

    /**
     * Also runs as the retry action after a URL failure, so each retry shows the processing dialog
     * again and adds a new subscription.
     */
    private void loadUserConsents() {
        postToView(EditUserConsentPresenter::showProcessing);
        subscriptions.add(
                gdprFacade.getReconsentUrl()
                        .compose(RxTransformers.singleTransformer())
                        .subscribe(
                                this::onConsentUrlLoaded,
                                this::onConsentUrlFailed));
    }

    private static void showProcessing(BaseView view) {
        view.showProgressDialogIndeterminate(PopupType.PROCESSING);
    }

    /**
     * The dialog is hidden before loading; the page load then shows its own progress through
     * onLoadingStarted.
     */
    private void onConsentUrlLoaded(String editUserConsentUrl) throws Exception {
        LOGGER.debug("Received user consent URL '{}'.", editUserConsentUrl);
        postToView(BaseView::hideProgressDialog);
        webViewClient.loadUrl(editUserConsentUrl);
    }

    /**
     * Hides the processing dialog first, so it is gone even when showConsentError shows nothing.
     */
    private void onConsentUrlFailed(Throwable t) throws Exception {
        LOGGER.error("Can't load user consent URL: ", t);
        postToView(BaseView::hideProgressDialog);
        showConsentError(t);
    }

    private void showConsentError(Throwable error) {
        // No dialog is shown for SyvaDorDeviceSecurityException; the progress dialog is already
        // hidden.
        if (!(error instanceof SyvaDorDeviceSecurityException)) {
            final ErrorMessage errorMessage =
                    new ErrorMessage.ErrorMessageBuilder()
                            .setErrorType(ErrorMessage.ErrorType.CONSENT_EDIT_PAGE_LOAD_FAILED)
                            .setCause(error)
                            .build();
            // Passes sign-out and a fresh URL request as the two error actions, and also passes
            // the throwable for the error display.
            showSyvaDorErrorMessage(this::logOutAuthenticatedUser,
                    this::loadUserConsents,
                    errorMessage,
                    error);
        }
    }

    private static void showLoadingProgress(BaseView view) {
        view.showProgressDialogIndeterminate(PopupType.PROCESSING);
    }

    /**
     * Whatever the sign-out result, both callbacks end in onUserConsentCanceled, so the user
     * always leaves this screen.
     */
    private void logOutAuthenticatedUser() {
        subscriptions.add(
                authService.signOut()
                        .compose(RxTransformers.completableTransformer())
                        .subscribe(this::onLogOutCompleted, this::onSignOutFailed));
    }

    private void onLogOutCompleted() throws Exception {
        LOGGER.debug("Logged out a authenticated user due to unfinished consents flow.");
        onUserConsentCanceled();
    }

    private void onSignOutFailed(Throwable throwable) throws Exception {
        LOGGER.error("Cannot log out a currently-authenticated user: ", throwable);
        onUserConsentCanceled();
    }

    /**
     * Runs inside a postToView lambda, so it hides the dialog on the given view directly before
     * building the error.
     */
    private void showLoadFailure(String url, BaseView view) {
        view.hideProgressDialog();

        final ErrorMessage errorMessage =
                new ErrorMessage.ErrorMessageBuilder()
                        .setErrorType(ErrorMessage.ErrorType.LOAD_USER_CONSENT_FAILED)
                        .setMessage("Can't load web page URL: " + url)
                        .build();
        // Here the retry reloads the failed page URL instead of requesting a new consent URL, and
        // no throwable is passed.
        showSyvaDorErrorMessage(
                this::logOutAuthenticatedUser,
                () -> loadConsentPage(url),
                errorMessage);
    }

    private void loadConsentPage(String url) {
        webViewClient.loadUrl(url);
    }
}
