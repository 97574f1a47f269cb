/*
 * Fills the two injected fields of a SyvadorSingleSignOnActivity from their providers when
 * injectMembers runs, the testing parameters first and then the configuration status handler. The
 * static inject methods can also be called alone to set one field at a time. They assign whatever
 * value they are given, without checking it.
 */
package com.pririrex.minimed.ui.lansalia;

import app.devicestatus.ConfigurationStatusHandler;

import com.pririrex.minimed.data.ParametersForTesting;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets two fields of SyvadorSingleSignOnActivity directly, so both fields must stay reachable
 * from this package.
 */
public final class SyvadorSingleSignOnActivity_MembersInjector
    implements MembersInjector<SyvadorSingleSignOnActivity> {
  private final Provider<ParametersForTesting> parametersForTestingProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  public SyvadorSingleSignOnActivity_MembersInjector(
      Provider<ParametersForTesting> parametersForTestingProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider) {
    this.parametersForTestingProvider = parametersForTestingProvider;
    this.forbiddenDeviceConfigStatusPreventerProvider = forbiddenDeviceConfigStatusPreventerProvider;
  }

  public static MembersInjector<SyvadorSingleSignOnActivity> create(
      Provider<ParametersForTesting> parametersForTestingProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider) {
    return new SyvadorSingleSignOnActivity_MembersInjector(
        parametersForTestingProvider, forbiddenDeviceConfigStatusPreventerProvider);
  }

  /**
   * Values are fetched from both providers at call time rather than when the injector is created,
   * so each activity instance gets the current provider results.
   */
  @Override
  public void injectMembers(SyvadorSingleSignOnActivity instance) {
    injectParametersForTesting(instance, parametersForTestingProvider.get());
    injectForbiddenDeviceConfigStatusPreventer(
        instance, forbiddenDeviceConfigStatusPreventerProvider.get());
  }

  /**
   * A plain field assignment, so calling it again overwrites any earlier value on that activity.
   */
  public static void injectForbiddenDeviceConfigStatusPreventer(
      SyvadorSingleSignOnActivity instance,
      ConfigurationStatusHandler forbiddenDeviceConfigStatusPreventer) {
    instance.forbiddenDeviceConfigStatusPreventer = forbiddenDeviceConfigStatusPreventer;
  }

  public static void injectParametersForTesting(
      SyvadorSingleSignOnActivity instance, ParametersForTesting parametersForTesting) {
    instance.parametersForTesting = parametersForTesting;
  }
}
