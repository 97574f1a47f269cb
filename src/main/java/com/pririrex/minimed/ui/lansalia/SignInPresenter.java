/*
 * Drives the sign-in screen through a chain of asynchronous steps. initialize checks consent state
 * and either finishes at once or runs discovery, which loads the country selection page into the
 * shared ConsentWebViewClient. A country choice from the page applies the regional configuration
 * and then starts sign-in or loads the sign-up page. Sign-in goes through AuthService, marks
 * consent validation as started and refreshes the supported countries; it finishes only for a
 * patient user, and other roles are signed out. The isAuthenticationInProgress flag is shared with
 * the activity and with a 60 second Handler timer. Every subscription lives in one
 * CompositeDisposable, which destroy disposes.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction;
import com.pririrex.minimed.data.syvador.model.User;
import com.pririrex.minimed.service.UserInstructionDownloadingService;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.misc.InvalidAccountTypeActivity;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;
import com.pririrex.minimed.ui.util.ErrorMessage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.FileUtils;

import app.userdelete.SignUpResultUrl;

import app.userdelete.UserConsentResultUrl;

import auth.AuthService;

import consent.ValidationPhase;

import gdpr.GdprFacade;

import rx.RxTransformers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignInPresenter extends AppSetupPresenterBase<BaseView>
        implements ConsentWebViewClient.ConsentFlowListener, ConsentWebViewClient.WebPageLoadListener {

    static final String SCREEN_ID = "SIGN_IN";

    private static final Logger LOGGER = LoggerFactory.getLogger("SignInPresenter");

    /**
     * Allowed timeout milliseconds for the asynchronous AppAuth authentication handler.
     */
    private static final long REQUEST_LOADING_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60);

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the presenter, and the timeout runnable runs on that thread.
     */
    private final Handler timeoutHandler = new Handler();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set when sign-in, sign-up or a country selection starts, and cleared by the success and
     * failure paths. While it is set, onCountrySelected drops further selections, and the activity
     * treats false as the timeout being reached.
     */
    private final AtomicBoolean isAuthenticationInProgress = new AtomicBoolean(false);
    private final AuthService authenticator;
    private final GdprFacade gdprManager;
    private final ConsentWebViewClient webClient;

    /**
     * Holds the latest authenticator.signIn subscription so the timeout can dispose it; each
     * signIn call overwrites it.
     */
    private Disposable signInDisposable;

    public SignInPresenter(Context context, LansaLiaManager appSetupDataModel, GdprFacade gdprManager,
            LansaLiaRouter router, AuthService authenticator, ConsentWebViewClient webClient) {
        super(context, appSetupDataModel, router, true);

        this.authenticator = authenticator;
        this.gdprManager = gdprManager;
        this.webClient = webClient;
    }

    /**
     * A completed sign-up goes straight into signIn with the in-progress flag still set. Any other
     * result clears the flag and reloads the country selection page, so a country can be chosen
     * again.
     */
    @Override
    public void onSignUpCompleted(SignUpResultUrl resultUrl) {
        if (resultUrl.getResult() == SignUpResultUrl.SignUpResult.SIGN_UP_RESULT_COMPLETED) {
            signIn();
        } else {
            isAuthenticationInProgress.set(false);
            navigateToRegionSelect();
        }
    }

    /**
     * Consent confirmation is not handled on this screen; every call throws IllegalStateException.
     */
    @Override
    public void onUserConsentConfirmed(UserConsentResultUrl resultUrl) {
        throw new IllegalStateException();
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    /**
     * Registers this presenter as both listeners before starting the consent check, so page
     * callbacks raised during the discovery and region selection that follow reach it. destroy
     * unregisters them.
     */
    public void initialize() {
        webClient.setConsentFlowListener(this);
        webClient.setPageLoadListener(this);

        addDisposable(
                gdprManager.isConsentRequired()
                        .subscribe(this::checkGdprStatus));
    }

    /**
     * Completes sign-in from a redirect URI that the activity delivers. On success it only logs,
     * leaving the flag and the progress dialog alone. On failure it clears the flag, and the retry
     * starts a fresh interactive signIn rather than replaying the redirect.
     */
    public void onAuthRedirectReceived(Uri authData) {
        addDisposable(
                authenticator.signIn(authData)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(
                                // query and fragment of the redirect carry the authorization response
                                () -> LOGGER.debug("Authentication by redirect successful, url={}",
                                        authData != null ? authData.buildUpon().clearQuery().fragment(null).build() : null),
                                e -> {
                                    LOGGER.error("Authentication by redirect URL failed: ", e);
                                    isAuthenticationInProgress.set(false);
                                    showSignInError(ErrorMessage.ErrorType.AUTHENTICATION_BY_REDIRECT_FAILED, e, this::signIn);
                                }));
    }

    @Override
    public void onCountrySelected(CountrySelectionAction selectionAction) {
        // Further selections are ignored while any authentication step is running, so two
        // selections in a row start only one configuration request.
        if (isAuthenticationInProgress.get()) {
            return;
        }

        isAuthenticationInProgress.set(true);

        postToView(commands -> commands.showProgressDialogIndeterminate(PopupType.WEB_INTERFACE_LOADING));
        addDisposable(
                gdprManager.applyCountrySelection(selectionAction)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(() -> {
                                    LOGGER.debug("Successfully initialized MAS.");
                                    postToView(BaseView::hideProgressDialog);
                                    onRegionConfigurationApplied(selectionAction);
                                },
                                e -> {
                                    LOGGER.error("Loading configuration and initialization MAS failed: ", e);

                                    isAuthenticationInProgress.set(false);
                                    postToView(BaseView::hideProgressDialog);

                                    ErrorMessage.ErrorMessageBuilder builder = new ErrorMessage.ErrorMessageBuilder()
                                            .setErrorType(ErrorMessage.ErrorType.MAS_INITIALIZATION_FAILED)
                                            .setCause(e);

                                    // The retry calls onCountrySelected again with the same
                                    // selection. The flag was cleared just above, so the guard
                                    // does not swallow that call.
                                    showSyvaDorErrorMessage(this::onSignInCanceled,
                                            () -> onCountrySelected(selectionAction), builder.build(), e);
                                }));
    }

    /**
     * Called when an error has occurred while loading material.
     */
    @Override
    public void onLoadingFailed(String url) {
        // Retry reloads the exact URL that failed to load; cancel steps back through
        // onSignInCanceled.
        postToView(view -> {
            view.hideProgressDialog();

            showSyvaDorErrorMessage(this::onSignInCanceled, () -> this.webClient.loadUrl(url),
                    new ErrorMessage.ErrorMessageBuilder()
                            .setErrorType(ErrorMessage.ErrorType.SIGN_IN_PAGE_LOAD_FAILED)
                            .setMessage("Can't load web page URL: " + url)
                            .build());
        });
    }

    @Override
    public void onLoadingFinished(String url) {
        postToView(BaseView::hideProgressDialog);
        LOGGER.debug("Web page loaded successfully, url='{}'.", url);
    }

    @Override
    public void onLoadingStarted(String url) {
        postToView(view -> view.showProgressDialogIndeterminate(PopupType.WEB_INTERFACE_LOADING));
        LOGGER.debug("Started loading web page, url='{}'.", url);
    }

    /**
     * Order matters. The pending timeout is removed first so it cannot fire after teardown. The
     * listeners are then detached so late page callbacks are not delivered, and after that every
     * subscription is disposed. A failure to clear the WebView cache is only logged and does not
     * stop super.destroy.
     */
    @Override
    public void destroy() {
        cancelAuthenticationTimeout();

        webClient.setPageLoadListener(null);
        webClient.setConsentFlowListener(null);

        compositeDisposable.dispose();

        try {
            FileUtils.clearWebViewCache(context);
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.warn("Failed to remove WebView cache: ", e);
        }

        super.destroy();
    }

    public boolean isAuthenticationInProgress() {
        return isAuthenticationInProgress.get();
    }

    /**
     * Passing null to removeCallbacksAndMessages removes every pending callback and message on
     * this handler, not only the timeout runnable.
     */
    public void cancelAuthenticationTimeout() {
        LOGGER.debug("Authentication timeout timer is cancelled.");
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    public void cancelSignIn() {
        LOGGER.debug("Sign In process is canceled by the user.");

        isAuthenticationInProgress.set(false);
        onSignInCanceled();
    }

    /**
     * Called by the activity when a redirect's URI fails validation; the retry starts a new
     * interactive signIn.
     */
    public void onShowAuthenticationError() {
        LOGGER.error("Authentication in the AppAuth has failed.");
        isAuthenticationInProgress.set(false);
        postToView(BaseView::hideProgressDialog);

        ErrorMessage.ErrorMessageBuilder builder = new ErrorMessage.ErrorMessageBuilder()
                .setErrorType(ErrorMessage.ErrorType.AUTHENTICATION_BY_REDIRECT_FAILED);
        showSyvaDorErrorMessage(this::onSignInCanceled, this::signIn, builder.build());
    }

    protected void onSignInCanceled() {
        previousStep();
    }

    /**
     * Both the consent shortcut in checkGdprStatus and a patient sign-in end here. It starts
     * UserInstructionDownloadingService and then moves on to the next setup step.
     */
    protected void onSignInSuccess() {
        LOGGER.debug("Authentication successful.");
        UserInstructionDownloadingService.startService(context);
        nextStep();
    }

    /**
     * A true value from isConsentRequired skips sign-in entirely and finishes the step. A false
     * value runs discovery, which leads to the country selection page.
     */
    private void checkGdprStatus(Boolean enabled) {
        if (enabled) {
            onSignInSuccess();
        } else {
            discovery();
        }
    }

    /**
     * On success the country selection page is loaded. On failure the retry reruns discovery
     * itself and cancel steps back. The in-progress flag is not touched here.
     */
    private void discovery() {
        postToView(commands -> commands.showProgressDialogIndeterminate(PopupType.WEB_INTERFACE_LOADING));

        addDisposable(
                gdprManager.performDiscovery()
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(() -> {
                                    LOGGER.debug("Discovery finished successfully.");
                                    postToView(BaseView::hideProgressDialog);
                                    navigateToRegionSelect();
                                },
                                e -> {
                                    LOGGER.error("Discovery failed: ", e);
                                    postToView(BaseView::hideProgressDialog);

                                    ErrorMessage.ErrorMessageBuilder builder = new ErrorMessage.ErrorMessageBuilder()
                                            .setErrorType(ErrorMessage.ErrorType.DISCOVERY_ERROR)
                                            .setCause(e);

                                    showSyvaDorErrorMessage(
                                            this::onSignInCanceled,
                                            this::discovery,
                                            builder.build(),
                                            e);
                                }));
    }

    /**
     * Runs after authenticator.signIn completes. It marks the consent validation phase as started,
     * then refreshes the supported countries, and checks the user's role only when both have
     * finished. If either fails, the flag is cleared and a new signIn is offered as the retry.
     */
    private void handleSignInCompleted() {
        compositeDisposable.add(
                gdprManager.onValidationPhase(ValidationPhase.STARTED)
                        .andThen(gdprManager.refreshSupportedCountries())
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(() -> {
                            LOGGER.debug("User consents validation started.");
                            checkUserType();
                        }, e -> {
                            LOGGER.error("User consents validation start failed: ", e);
                            isAuthenticationInProgress.set(false);
                            showSignInError(ErrorMessage.ErrorType.AUTHENTICATION_FAILED, e, this::signIn);
                        }));
    }

    /**
     * Reads the signed-in user once. The flag and the progress dialog are cleared before
     * branching, so the patient path and the unsupported-role path both start from an idle screen.
     */
    private void checkUserType() {
        addDisposable(
                authenticator.observeUser()
                        .compose(RxTransformers.singleTransformer())
                        .doOnSuccess(user -> LOGGER.debug("User: {}", user))
                        .subscribe(user -> {
                            isAuthenticationInProgress.set(false);
                            postToView(BaseView::hideProgressDialog);

                            if (user.isPatient()) {
                                onSignInSuccess();
                            } else {
                                handleUnsupportedUserRole(user);
                            }
                        }, e -> {
                            LOGGER.error("Can't load user data: ", e);

                            isAuthenticationInProgress.set(false);
                            showSignInError(ErrorMessage.ErrorType.LOADING_USER_DATA_FAILED, e, this::signIn);
                        }));
    }

    /**
     * Signs the user out first and opens InvalidAccountTypeActivity only after sign-out completes.
     */
    private void handleUnsupportedUserRole(User user) {
        LOGGER.debug("Handle unsupported user roles='{}'.", user.getRoles());

        addDisposable(
                authenticator.signOut()
                        .andThen(io.reactivex.Completable.fromAction(() -> applyToView(
                                commands -> commands.startActivity(InvalidAccountTypeActivity.class))))
                        .subscribe());
    }

    void signIn() {
        // When updateScreenLockState returns false, sign-in does not start and the flag is
        // cleared; no error dialog is shown from here.
        if (!secureScreenLockEnabledStateProvider.updateScreenLockState()) {
            isAuthenticationInProgress.set(false);
            return;
        }

        isAuthenticationInProgress.set(true);
        // Any earlier timer is removed here, before a new one is posted at the end, so at most one
        // timeout is pending per attempt.
        timeoutHandler.removeCallbacksAndMessages(null);

        postToView(commands -> commands.showProgressDialogIndeterminate(PopupType.WEB_INTERFACE_LOADING));

        // The subscription is kept in signInDisposable as well as in the composite, so the timeout
        // runnable can remove and dispose it.
        addDisposable(signInDisposable = authenticator.signIn()
                .doOnSubscribe(subscription -> LOGGER.debug("Authentication started."))
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        this::handleSignInCompleted,
                        e -> {
                            timeoutHandler.removeCallbacksAndMessages(null);
                            LOGGER.error("Authentication failed: ", e);
                            isAuthenticationInProgress.set(false);
                            showSignInError(ErrorMessage.ErrorType.AUTHENTICATION_FAILED, e, this::signIn);
                        }));

        // Posted after subscribing. The failure handler removes it, and the activity can remove it
        // through cancelAuthenticationTimeout.
        startAuthenticationTimeout();
    }

    /**
     * Fires after REQUEST_LOADING_TIMEOUT_MS, that is 60 × 1000 = 60000 ms. It clears the flag and
     * removes signInDisposable from the composite, which in RxJava 2 also disposes it. It then
     * hides the progress dialog and offers a new signIn as the retry.
     */
    private void startAuthenticationTimeout() {
        timeoutHandler.postDelayed(() -> {
                    LOGGER.debug("Authentication timeout of {} ms is reached.", REQUEST_LOADING_TIMEOUT_MS);
                    isAuthenticationInProgress.set(false);
                    compositeDisposable.remove(signInDisposable);
                    postToView(BaseView::hideProgressDialog);
                    ErrorMessage.ErrorMessageBuilder builder = new ErrorMessage.ErrorMessageBuilder()
                            .setErrorType(ErrorMessage.ErrorType.AUTHENTICATION_FAILED);
                    showSyvaDorErrorMessage(this::onSignInCanceled, this::signIn, builder.build());
                },
                REQUEST_LOADING_TIMEOUT_MS);
    }

    /**
     * Hides the progress and shows an error of this type with its cause: OK cancels the sign-in,
     * the retry action runs retry.
     */
    private void showSignInError(ErrorMessage.ErrorType errorType, Throwable cause, Runnable retry) {
        postToView(BaseView::hideProgressDialog);
        ErrorMessage.ErrorMessageBuilder builder = new ErrorMessage.ErrorMessageBuilder()
                .setErrorType(errorType)
                .setCause(cause);
        showSyvaDorErrorMessage(this::onSignInCanceled, retry, builder.build());
    }

    private void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Errors retry this same method, so a failed URL fetch can be retried without running
     * discovery again.
     */
    private void navigateToRegionSelect() {
        // The value emitted by getCountrySelectionUrl is passed straight to webClient.loadUrl.
        addDisposable(
                gdprManager.getCountrySelectionUrl()
                        .compose(RxTransformers.singleTransformer())
                        .subscribe(webClient::loadUrl, e -> {
                            LOGGER.error("Can't get region selection URL: ", e);
                            showSignInError(ErrorMessage.ErrorType.SIGN_IN_PAGE_LOAD_FAILED, e, this::navigateToRegionSelect);
                        }));
    }

    /**
     * Only SIGN_IN and SIGN_UP are handled. Any other action throws UnsupportedOperationException
     * from inside the success callback of the configuration request.
     */
    private void onRegionConfigurationApplied(CountrySelectionAction selectionAction) {

        CountrySelectionAction.AuthAction action = selectionAction.getAction();

        if (action == CountrySelectionAction.AuthAction.SIGN_IN) {
            signIn();
        } else if (action == CountrySelectionAction.AuthAction.SIGN_UP) {
            signUp(selectionAction);
        } else {
            throw new UnsupportedOperationException("CountrySelectionAction " + action + " is not supported.");
        }
    }

    /**
     * Sets the flag and loads the sign-up URL into the web client. If the URL cannot be fetched,
     * the flag is cleared and the retry repeats signUp with the same selection.
     */
    private void signUp(CountrySelectionAction selectionAction) {
        isAuthenticationInProgress.set(true);
        addDisposable(
                gdprManager.getCountrySelectionActionUrl(selectionAction)
                        .subscribe(webClient::loadUrl, e -> {
                            LOGGER.error("Can't get sign-up URL: ", e);
                            isAuthenticationInProgress.set(false);
                            showSignInError(ErrorMessage.ErrorType.SIGN_IN_PAGE_LOAD_FAILED, e, () -> signUp(selectionAction));
                        }));
    }

    /**
     * Returns the same client instance the activity attaches its WebView to in configureWebView.
     */
    public ConsentWebViewClient getWebViewClient() {
        return webClient;
    }
}
