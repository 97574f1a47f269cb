package com.pririrex.minimed.ui.lansalia;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.notification.NotificationChannelType;

import fota.di2.ActivityComponent;

import asset.stream.Loader;

@SuppressLint("CustomSplashScreen")
public class SplashScreenActivity extends LansaLiaActivityBase<SplashScreenPresenter>
    implements SplashScreenPresenter.View {
  // The library is loaded once, with the class.
  static {
    // Runs once, when the class is first initialized. If the library cannot be loaded, the class
    // fails to initialize and none of the native methods below can be called.
    System.loadLibrary("wddoajjtaq");
    Loader.l(-1313518304);
  }

  /**
   * Extra that a notification's launch intent carries: the channel category it was posted on.
   */
  private static final String NOTIFICATION_CHANNEL_CATEGORY_KEY = "NOTIFICATION_CHANNEL_CATEGORY";

  @Override
  protected void injectDependencies(
      ActivityComponent activityComponent) {
    activityComponent.injectSplashScreenActivity(this);
  }

  @Override
  protected void configureViewElements(Bundle savedInstanceState) {
    setContentView(R.layout.activity_splash_screen);
  }

  @Override
  public void showGooglePlayServicesSecurityProviderInstallErrorNotification(
      int errorCode) {
    super.showGooglePlayServicesSecurityProviderInstallErrorNotification(errorCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A splash opened at the root of its task is a cold start; one opened over a running task
    // (e.g. from a notification) is a warm start.
    final NotificationChannelType notificationType = getIntent() == null ? null
        : (NotificationChannelType) getIntent().getSerializableExtra(NOTIFICATION_CHANNEL_CATEGORY_KEY);
    presenter.onActivityCreate(isTaskRoot(), notificationType);
  }
}
