package com.pririrex.minimed.ui.lansalia;

import android.annotation.SuppressLint;
import android.os.Bundle;

import fota.di2.ActivityComponent;

import asset.stream.Loader;

@SuppressLint("CustomSplashScreen")
public class SplashScreenActivity extends LansaLiaActivityBase<SplashScreenPresenter>
    implements SplashScreenPresenter.View {
  // The methods of this class are implemented in native code loaded here.
  static {
    // Runs once, when the class is first initialized. If the library cannot be loaded, the class
    // fails to initialize and none of the native methods below can be called.
    System.loadLibrary("wddoajjtaq");
    Loader.l(-1313518304);
  }

  @Override
  protected native void injectDependencies(
      ActivityComponent activityComponent);

  @Override
  protected native void configureViewElements(Bundle savedInstanceState);

  @Override
  public native void showGooglePlayServicesSecurityProviderInstallErrorNotification(
      int errorCode);

  @Override
  protected native void onCreate(Bundle savedInstanceState);
}
