/*
 * Shows the EULA as HTML in a WebView and forwards taps on the agree button to the presenter. The
 * presenter pushes the loaded text back through showEula, which also enables the agree button.
 */
package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pririrex.diabetes.minimedmobile.us.R;

import fota.di2.ActivityComponent;

public class EulaActivity extends LansaLiaActivityBase<EulaPresenter>
    implements EulaPresenter.View {

  private WebView eulaView;
  private View agreeButton;

  @Override
  protected void injectDependencies(ActivityComponent activityComponent) {
    activityComponent.injectEulaActivity(this);
  }

  @Override
  protected void configureViewElements(Bundle savedInstanceState) {
    // The layout must be set before the two configure steps; otherwise their findViewById lookups
    // have no views to find.
    setContentView(R.layout.activity_eula);
    configureAgreeButton();
    configureEulaView();
  }

  private void configureAgreeButton() {
    agreeButton = findViewById(R.id.eula_screen_agree_button);
    agreeButton.setOnClickListener(view -> presenter.onAgreeClicked());
  }

  private void configureEulaView() {
    eulaView = findViewById(R.id.eula_screen_text_web);
    WebSettings settings = eulaView.getSettings();
    // A single-column layout, together with the disabled horizontal scroll bar, keeps the text
    // wrapped to the screen width.
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    eulaView.setHorizontalScrollBarEnabled(false);
  }

  @Override
  public void showEula(String eulaContent) {
    // A null base URL makes the WebView load the content with about:blank as its base, and the
    // HTML string is decoded as UTF-8.
    eulaView.loadDataWithBaseURL(null, eulaContent, "text/html", "UTF-8", null);
    // This is the only place the button is enabled, and it happens after the content has been
    // handed to the WebView.
    agreeButton.setEnabled(true);
  }

  @Override
  protected boolean hasInstructionsForUse() {
    return false;
  }
}
