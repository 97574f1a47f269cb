package net.openid.appauth;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the single-sign-on login page in a web view and hands the page's redirect (the
 * redirect_uri named in the login page's URL) to its listener instead of loading it.
 */
public class SsoWebController extends WebViewClient {

    public interface Listener {
        void navigateToRedirectActivity(Uri ssoLoginPageResult);
    }

    private final Listener listener;
    private WebView webView;
    private String redirectUri;

    public SsoWebController(Listener listener) {
        this.listener = listener;
    }

    public void attachWebView(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(this);
    }

    public void loadUrl(String loginPageUrl) {
        redirectUri = Uri.parse(loginPageUrl).getQueryParameter("redirect_uri");
        webView.loadUrl(loginPageUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(Uri.parse(url));
    }

    private boolean handleUrl(Uri url) {
        // Only the redirect leaves the web view; every other page of the login flow loads here.
        if (redirectUri == null || !url.toString().startsWith(redirectUri)) {
            return false;
        }
        listener.navigateToRedirectActivity(url);
        return true;
    }
}
