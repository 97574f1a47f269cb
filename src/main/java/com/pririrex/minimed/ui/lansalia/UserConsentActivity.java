/*
 * Consent screen of the LansaLia setup flow: it shows the consent layout, gets its dependencies
 * from the activity component, and ignores back presses.
 */
package com.pririrex.minimed.ui.lansalia;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;

import fota.di2.ActivityComponent;

public class UserConsentActivity extends LansaLiaActivityBase<UserConsentPresenter> {

  @Override
  protected void injectDependencies(ActivityComponent activityComponent) {
    activityComponent.injectUserConsentActivity(this);
  }

  /**
   * Does not call super, so the back key leaves this screen open; SuppressLint silences the lint
   * check for that.
   */
  @SuppressLint("MissingSuperCall")
  @Override
  public void onBackPressed() { //NOPMD
    // ignore back press
  }

  @Override
  protected void configureViewElements(Bundle savedInstanceState) {
    setContentView(R.layout.activity_user_consent);
  }

  @Override
  public void showGooglePlayServicesSecurityProviderInstallErrorNotification(
      int availabilityCode) {
    // no notification is shown here
  }
}
