/*
 * Hosts the consent editor web page reached from the change-sign-in path. It reuses the
 * edit-consent layout and attaches its WebViewEx to the presenter's ConsentWebViewClient, which
 * then drives page loading, progress and the consent result.
 */
package com.pririrex.minimed.ui.misc;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.WebViewEx;

import fota.di2.ActivityComponent;

public class ChangeSignInEditUserConsentActivity extends PresentableActivity<ChangeSignInEditUserConsentPresenter> {

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectChangeSignInEditUserConsentActivity(this);
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_user_consent);
        configureWebView();
    }

    /**
     * The presenter must already be injected when this runs, since the web view client is read
     * from it.
     */
    private void configureWebView() {
        WebViewEx webView = findViewById(R.id.web_view);
        presenter.getWebViewClient().attachWebView(webView);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

}
