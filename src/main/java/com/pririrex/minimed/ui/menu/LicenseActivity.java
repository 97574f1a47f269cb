/*
 * Shows license HTML from LicensePresenter in a web view. configureViewElements inflates the
 * layout and caches the view, and showLicense loads the content, so it needs that setup to have
 * run.
 */
package com.pririrex.minimed.ui.menu;

import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.WebViewEx;
import fota.di2.ActivityComponent;

public class LicenseActivity extends PresentableActivity<LicensePresenter> implements LicensePresenter.LicenseView {

    private WebViewEx webView;

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_license);
        configureWebView();
    }

    public void configureWebView() {
        webView = findViewById(R.id.license_screen_text_web_view);
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectLicenseActivity(this);
    }

    @Override
    public void showLicense(String content) {
        // The content is loaded as UTF-8 HTML with a null base URL and no history URL.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
