/*
 * Shows an EULA in a web view, with an agree button that forwards to ChangeSignInEulaPresenter.
 * configureViewElements inflates the layout and caches both views. The presenter then delivers the
 * HTML through showEula, which loads it and enables the button.
 */
package com.pririrex.minimed.ui.menu;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.lansalia.EulaPresenter;
import fota.di2.ActivityComponent;

public class ChangeSignInEulaActivity extends PresentableActivity<ChangeSignInEulaPresenter> implements EulaPresenter.View {

    private WebView webView;

    private View agreeButton;

    private void configureAgreeButton() {
        agreeButton = findViewById(R.id.eula_screen_agree_button);
        agreeButton.setOnClickListener((view) -> presenter.onAgreeClicked());
    }

    private void configureEulaView() {
        webView = findViewById(R.id.eula_screen_text_web);
        // SINGLE_COLUMN layout with the horizontal scrollbar turned off keeps the text fitted to
        // the view's width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_signin_eula);
        configureAgreeButton();
        configureEulaView();
    }

    @Override
    protected boolean hasInstructionsForUse() {
        // Unlike the other screens in this package that override it, this one reports no
        // instructions for use to the base class.
        return false;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectChangeSignInEulaActivity(this);
    }

    @Override
    public void showEula(String content) {
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        // The button is enabled only after the content has been handed to the web view.
        agreeButton.setEnabled(true);
    }
}
