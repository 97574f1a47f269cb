/*
 * Hosts a web sign-on page in a secured window: it loads the URI from its launching intent into a
 * WebView driven by SsoWebController, and when the controller reports the login result URI, it
 * forwards that URI to RedirectUriReceiverActivity.
 */
package net.openid.appauth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

public class SingleSignOnActivity extends Activity implements SsoWebController.Listener {

    @Override
    public void navigateToRedirectActivity(Uri ssoLoginPageResult) {
        Intent outIntent = new Intent(this, RedirectUriReceiverActivity.class);
        outIntent.setData(ssoLoginPageResult);
        startActivity(outIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // disable activity transition animation
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);

        // keep the login page out of screenshots and non-secure displays
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.custom_web);

        SsoWebController ssoWebController = new SsoWebController(this);
        ssoWebController.attachWebView((WebView) findViewById(R.id.web_view));
        // The launching intent must carry a data URI; if getData() returns null, this line throws
        // NullPointerException.
        ssoWebController.loadUrl(getIntent().getData().toString());

    }

    @Override
    protected void onPause() {
        // disable activity transition animation
        overridePendingTransition(0, 0);

        super.onPause();
    }
}
