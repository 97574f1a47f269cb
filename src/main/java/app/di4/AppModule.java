/*
 * Holds the Application, the localized strings and the testing parameters given at construction.
 * It turns these, plus Android system services and JDK Base64 codecs, into the objects that this
 * package's factory classes hand to Dagger. Instance methods read the stored fields. Static
 * methods work only from their arguments, so factories can call them without a module instance.
 * Some results feed others: the Base64 decoder goes into KeyManager and CertificateParser, and the
 * Context is the source for system service lookups.
 */
package app.di4;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import app.platform.AndroidEnvironmentInfo;
import app.platform.EnvironmentInfoProvider;
import app.platform.LocalizedStrings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.model.ApiDiscovery;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.data.utilities.NullAbsentFieldsDeserializer;

import crypto2.CertificateParser;
import crypto2.DigestProvider;
import crypto2.KeyManager;

import java.util.Base64;

public class AppModule {
  private final Application application;
  private final ParametersForTesting testingParameters;
  private final LocalizedStrings config;

  public AppModule(Application application, LocalizedStrings config, ParametersForTesting testingParameters) {
    this.config = config;
    this.application = application;
    this.testingParameters = testingParameters;
  }

  Application getApplication() {
    return application;
  }

  /**
   * The Application itself serves as the Context, so service lookups made through this Context use
   * the application object.
   */
  Context getContext() {
    return application;
  }

  static PowerManager providePowerManager(Context context) {
    // getSystemService returns Object, so the cast must match the name constant; a mismatched pair
    // would throw ClassCastException here.
    return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
  }

  static KeyguardManager provideKeyguardManager(Context context) {
    return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
  }

  AppForegroundStateProvider createAppForegroundStateProvider(Application application,
      PowerManager powerManager, KeyguardManager keyguardManager) {
    return new AppForegroundStateProvider(application, powerManager, keyguardManager);
  }

  static EnvironmentInfoProvider bindAdapter(AndroidEnvironmentInfo environmentInfo) {
    return environmentInfo;
  }

  static DigestProvider provideEncryptionHelper() {
    return new DigestProvider();
  }

  ParametersForTesting getTestingParameters() {
    return testingParameters;
  }

  static KeyManager provideDecoderHelper(Base64.Decoder decoder) {
    return new KeyManager(decoder);
  }

  static Gson provideGson() {
    // The null-aware deserializer is registered only for ApiDiscovery, and every other type uses
    // Gson's default reflection. Each call builds a fresh Gson.
    return new GsonBuilder().registerTypeAdapter(ApiDiscovery.class, new NullAbsentFieldsDeserializer<ApiDiscovery>()).create();
  }

  static Base64.Decoder provideBase64Decoder() {
    return Base64.getDecoder();
  }

  static Base64.Encoder provideBase64Encoder() {
    return Base64.getEncoder();
  }

  static CertificateParser provideDecoderAdapter(Base64.Decoder decoder) {
    return new CertificateParser(decoder);
  }

  static ConnectivityManager provideConnectivityManager(Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /**
   * Unlike the other service lookups, this one reads the stored application instead of taking a
   * Context argument, so it needs a module instance.
   */
  NotificationManager provideNotificationManager() {
    return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  LocalizedStrings getConfig() {
    return config;
  }
}
