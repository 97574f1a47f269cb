package com.pririrex.minimed.ui.util;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.instruction2.UserInstructionManager;

import com.pririrex.minimed.bl.instruction.InstructionPage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

/**
 * Shows the downloaded user instructions, one page at a time, in the web view the instruction
 * screen attaches; the back and forward steps are the web view's own history. The listener hears
 * when a page starts loading, has loaded or failed.
 */
public class PageNavigator {

    public interface Listener {

        void onLoadingStarted();

        void onLoaded();

        void onError(Throwable throwable);
    }

    private final UserInstructionManager instructions;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private WebView webView;
    private Listener listener;
    private InstructionPage currentPage = InstructionPage.INDEX_PAGE;

    public PageNavigator(UserInstructionManager instructions) {
        this.instructions = instructions;
    }

    public void attachWebView(WebView webView) {
        this.webView = webView;
        webView.setWebViewClient(new PageClient());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Looks the page up in the instructions of the current language and loads it.
     */
    public void openPage(InstructionPage page) {
        currentPage = page;
        notifyLoadingStarted();
        disposables.add(instructions.getInstructionUri(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    if (webView != null) {
                        webView.loadUrl(uri.toString());
                    }
                }, this::notifyError));
    }

    /**
     * Opens the last requested page again, e.g. in another language.
     */
    public void reload() {
        openPage(currentPage);
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public boolean canGoForward() {
        return webView != null && webView.canGoForward();
    }

    public void goBack() {
        if (canGoBack()) {
            webView.goBack();
        }
    }

    public void goForward() {
        if (canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * The screen is gone: no more loads or events.
     */
    public void release() {
        disposables.clear();
        listener = null;
        webView = null;
    }

    private void notifyLoadingStarted() {
        if (listener != null) {
            listener.onLoadingStarted();
        }
    }

    private void notifyError(Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }
    }

    private final class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            notifyLoadingStarted();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                notifyError(new IOException("Instruction page not loaded: " + error.getDescription()));
            }
        }
    }
}
