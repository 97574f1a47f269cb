package com.pririrex.minimed.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction;

import app.userdelete.SignUpResultUrl;
import app.userdelete.UserConsentResultUrl;
import app.userdelete.UserDeleteConsent;

/**
 * Web client of the SyvaDor consent pages (country selection, registration, consent, account
 * deletion). A page ends its flow by opening its return URL (see GdprUrlBuilder); that URL is
 * not loaded but handed to the consent flow listener. The last loading status is kept, so a
 * presenter that binds later can replay it.
 */
public class ConsentWebViewClient extends WebViewClient {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("ConsentWebViewClient");

    private static final String RETURN_SCHEME = "exampleapp";
    private static final String PATH_COUNTRY_SELECTION = "/regionselect";
    private static final String PATH_REGISTRATION = "/registration";
    private static final String PATH_CONSENT = "/consent";
    private static final String PATH_DELETE = "/delete";

    public enum LoadingStatus {
        IDLE, STARTED, FINISHED, FAILED
    }

    public static final class State {
        private final LoadingStatus status;
        private final String url;

        State(LoadingStatus status, String url) {
            this.status = status;
            this.url = url;
        }

        public LoadingStatus getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }

    public interface WebPageLoadListener {
        void onLoadingStarted(String url);

        void onLoadingFinished(String url);

        void onLoadingFailed(String url);
    }

    public interface ConsentFlowListener {
        void onCountrySelected(CountrySelectionAction action);

        void onSignUpCompleted(SignUpResultUrl resultUrl);

        void onUserConsentConfirmed(UserConsentResultUrl resultUrl);

        /**
         * Only the account deletion flow ends here; the other flows never see its return URL.
         */
        default void onUserDeletingCompleted(UserDeleteConsent action) {
        }
    }

    private final Context context;
    private final dagger.Lazy<CookieManager> cookieManager;
    private final dagger.Lazy<WebStorage> webStorage;

    private WebView webView;
    private String pendingUrl;
    private WebPageLoadListener pageLoadListener;
    private ConsentFlowListener consentFlowListener;
    private State state = new State(LoadingStatus.IDLE, null);

    public ConsentWebViewClient(Context context, dagger.Lazy<CookieManager> cookieManager, dagger.Lazy<WebStorage> webStorage) {
        this.context = context;
        this.cookieManager = cookieManager;
        this.webStorage = webStorage;
    }

    public void setPageLoadListener(WebPageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    public void setConsentFlowListener(ConsentFlowListener listener) {
        this.consentFlowListener = listener;
    }

    public State getState() {
        return state;
    }

    /**
     * Shows the pages in the given view. A URL asked for before any view was attached is loaded
     * now.
     */
    public void attachWebView(WebView view) {
        webView = view;
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.setWebViewClient(this);
        if (pendingUrl != null) {
            String url = pendingUrl;
            pendingUrl = null;
            view.loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        if (webView == null) {
            pendingUrl = url;
        } else {
            webView.loadUrl(url);
        }
    }

    public void stopLoading() {
        pendingUrl = null;
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /**
     * Drops the cookies and web storage the consent pages left behind.
     */
    public void clearData() {
        cookieManager.get().removeAllCookies(null);
        cookieManager.get().flush();
        webStorage.get().deleteAllData();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleReturnUrl(request.getUrl());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        state = new State(LoadingStatus.STARTED, url);
        if (pageLoadListener != null) {
            pageLoadListener.onLoadingStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A failed page still finishes; its failure is what stays reported.
        if (state.status == LoadingStatus.FAILED && url.equals(state.url)) {
            return;
        }
        state = new State(LoadingStatus.FINISHED, url);
        if (pageLoadListener != null) {
            pageLoadListener.onLoadingFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!request.isForMainFrame()) {
            return;
        }
        String url = request.getUrl().toString();
        state = new State(LoadingStatus.FAILED, url);
        if (pageLoadListener != null) {
            pageLoadListener.onLoadingFailed(url);
        }
    }

    /**
     * @return true when the URL is one of the flows' return URLs, which is then not loaded
     */
    boolean handleReturnUrl(Uri uri) {
        if (!RETURN_SCHEME.equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
            return false;
        }
        logger.debug("Consent flow return URL: {}", uri);
        ConsentFlowListener listener = consentFlowListener;
        if (listener == null) {
            return true;
        }
        switch (uri.getPath()) {
            case PATH_COUNTRY_SELECTION:
                listener.onCountrySelected(CountrySelectionAction.fromUri(uri));
                break;
            case PATH_REGISTRATION:
                listener.onSignUpCompleted(SignUpResultUrl.parse(uri));
                break;
            case PATH_CONSENT:
                listener.onUserConsentConfirmed(UserConsentResultUrl.parse(uri));
                break;
            case PATH_DELETE:
                listener.onUserDeletingCompleted(UserDeleteConsent.fromUri(uri));
                break;
            default:
                return false;
        }
        return true;
    }
}
