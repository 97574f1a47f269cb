/*
 * Hosts a web-view sign-in screen driven by SignInEulaPresenter. configureViewElements inflates
 * the layout, hands the web view to the presenter's web view client and then runs the
 * screenshot-prevention step. Redirect intents arrive through onNewIntent, which logs only their
 * shape and then passes the URI on, reports an authentication error or cancels sign-in. Timeout
 * state is both read and cancelled through the presenter.
 */
package com.pririrex.minimed.ui.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.MasAuthenticationHandler;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.WebViewEx;
import app.signin.ChangeSignInView;
import fota.di2.ActivityComponent;
import lansalia.presenters.SignInEulaPresenter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Set;

public class ChangeSignInActivity extends PresentableActivity<SignInEulaPresenter> implements ChangeSignInView {

    private static final Logger LOG = LoggerFactory.getLogger("ChangeSignInActivity");

    @SuppressLint("UnknownNullness")
    protected WebViewEx webView;

    private void configureWebView() {
        webView = findViewById(R.id.web_view);
        // The web view has to be looked up after setContentView and before the presenter's client
        // can attach to it.
        presenter.getWebViewClient().attachWebView(webView);
    }

    private void logAppAuthRedirectIntent(Intent intent) {
        // The redirect URI and extras may carry authorization data, so only their presence and keys are logged
        LOG.debug("Received AppAuth redirect intent, has data: {}", intent.getData() != null);
        // Only the number of extras and their key names are logged, never their values.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Set<String> keys = extras.keySet();
            LOG.debug("AppAuth redirect intent contains extras: {}", keys.size());
            for (String key : keys) {
                LOG.debug("Intent data key: '{}'", key);
            }
        } else {
            LOG.warn("AppAuth redirect intent doesn't contains extras.");
        }
    }

    @Override
    public void cancelAuthenticationTimeout() {
        presenter.cancelAuthenticationTimeout();
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign_in);
        configureWebView();
        preventScreenshotIfEnabledInParametersForTesting();
    }

    @Override
    protected void injectDependencies(ActivityComponent component){
        component.injectChangeSignInActivity(this);
    }

    @Override
    public boolean isAuthenticationTimeoutReached() {
        // The timeout counts as reached whenever the presenter reports no authentication in
        // progress, which includes before one starts and after one ends.
        return !presenter.isAuthenticationInProgress();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logAppAuthRedirectIntent(intent);
        // There are three outcomes. If isAuthorizationError returns true and the URI passes
        // isValidUri, the URI goes to onAuthRedirectReceived; if it returns true and the URI
        // fails, the error screen is shown; if it returns false, sign-in is cancelled.
        if (MasAuthenticationHandler.isAuthorizationError(intent)) {
            Uri uri = intent.getData();
            if (MasAuthenticationHandler.isValidUri(uri)) {
                presenter.onAuthRedirectReceived(uri);
            } else {
                presenter.onShowAuthenticationError();
            }
        } else {
            presenter.cancelSignIn();
        }
    }

    @Override
    protected boolean virtualKeyboardCanBeShown() {
        return true;
    }
}
