/*
 * Shows acknowledgement text supplied by AcknowledgementsPresenter. configureViewElements inflates
 * the layout and caches the web view, and showAcknowledgements renders the content later, so it
 * needs that setup to have run first.
 */
package com.pririrex.minimed.ui.menu;

import android.os.Bundle;
import android.widget.TextView;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.WebViewEx;
import fota.di2.ActivityComponent;

public class AcknowledgementsActivity extends PresentableActivity<AcknowledgementsPresenter> implements AcknowledgementsPresenter.AcknowledgementsView {

    private WebViewEx webView;

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_acknowledgements);
        configureWebView();
    }

    public void configureWebView() {
        webView = findViewById(R.id.acknowledgements_screen_text_web_view);
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectAcknowledgementsActivity(this);
    }

    @Override
    public void showAcknowledgements(String content) {
        // The same string is loaded into the web view as UTF-8 HTML with a null base URL. It is
        // also set on the plain TextView below, where any markup appears as literal characters.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        TextView acknowledgementsTv = findViewById(R.id.acknowledgements_screen_text);
        acknowledgementsTv.setText(content);
    }
}
