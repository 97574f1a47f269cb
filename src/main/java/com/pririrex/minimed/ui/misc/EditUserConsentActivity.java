/*
 * Hosts the default consent editor web page. It inflates the edit-consent layout and hands its
 * WebViewEx to the presenter's ConsentWebViewClient, and that client then reports loading and
 * consent results back to the presenter.
 */
package com.pririrex.minimed.ui.misc;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.WebViewEx;

import fota.di2.ActivityComponent;

public class EditUserConsentActivity extends PresentableActivity<EditUserConsentPresenter> {

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectEditUserConsentActivity(this);
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_user_consent);
        configureWebView();
    }

    /**
     * Reads the web view client from the presenter, so the presenter must be injected before
     * configureViewElements runs.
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
