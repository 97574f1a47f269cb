/*
 * Hosts the sign-in web page and hands redirect intents to SignInPresenter. On creation it
 * inflates the layout and attaches the WebView to the presenter's ConsentWebViewClient. Each new
 * intent is logged with its query and fragment stripped and only the keys of its extras. It is
 * then routed to the presenter as a redirect, an authentication error or a cancellation.
 */
package com.pririrex.minimed.ui.lansalia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.MasAuthenticationHandler;
import com.pririrex.minimed.ui.widget.WebViewEx;

import fota.di2.ActivityComponent;

import java.util.Set;

import app.signin.ChangeSignInView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignInActivity extends LansaLiaActivityBase<SignInPresenter> implements ChangeSignInView {

    private static final Logger LOGGER = LoggerFactory.getLogger("SignInActivity");

    /**
     * Assigned in configureWebView, so it is null until configureViewElements has run.
     */
    @SuppressLint("UnknownNullness")
    protected WebViewEx webView;

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign_in);
        configureWebView();

        preventScreenshotIfEnabledInParametersForTesting();
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectSignInActivity(this);
    }

    @Override
    protected boolean virtualKeyboardCanBeShown() {
        return true;
    }

    /**
     * Reports the timeout as reached whenever the presenter's in-progress flag is false, which
     * includes the case where no sign-in was ever started.
     */
    @Override
    public boolean isAuthenticationTimeoutReached() {
        return !presenter.isAuthenticationInProgress();
    }

    @Override
    public void cancelAuthenticationTimeout() {
        presenter.cancelAuthenticationTimeout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logAppAuthRedirectIntent(intent);

        // A redirect is forwarded only when isAuthorizationError is true and the URI also passes
        // isValidUri. An intent for which isAuthorizationError is false cancels the sign-in
        // instead, and the presenter steps back.
        if (MasAuthenticationHandler.isAuthorizationError(intent)) {
            Uri authRedirectUri = intent.getData();
            if (MasAuthenticationHandler.isValidUri(authRedirectUri)) {
                presenter.onAuthRedirectReceived(authRedirectUri);
            } else {
                presenter.onShowAuthenticationError();
            }
        } else {
            presenter.cancelSignIn();
        }
    }

    private void configureWebView() {
        webView = findViewById(R.id.web_view);
        presenter.getWebViewClient().attachWebView(webView);
    }

    private void logAppAuthRedirectIntent(Intent intent) {
        // query and fragment of the redirect carry the authorization response
        Uri redirectUri = intent.getData();
        LOGGER.debug("Received AppAuth redirect intent: {}",
                redirectUri != null ? redirectUri.buildUpon().clearQuery().fragment(null).build() : null);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();

            // Only the number of extras and their key names are logged, never their values.
            LOGGER.debug("AppAuth redirect intent contains extras: {}", keys.size());

            for (String key : keys) {
                LOGGER.debug("Intent data: '{}'", key);
            }

        } else {
            LOGGER.warn("AppAuth redirect intent doesn't contains extras.");
        }
    }
}
