package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.bl.notification.AnnunciationMetadataProvider;

import app.ble.BleStatusProvider;
import app.pump.callback.PumpListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new SystemStateProviderImpl from the five providers; nothing is cached.
 */
public final class SystemStateProviderImpl_Factory implements Factory<SystemStateProviderImpl> {
  private final Provider<PumpDataSource> pumpDataSourceProvider;

  private final Provider<BleStatusProvider> bluetoothDataSourceProvider;

  private final Provider<AnnunciationMetadataProvider> annunciationMetadataProviderProvider;

  private final Provider<CommunicationStatusProvider> pumpConnectionSourceProvider;

  private final Provider<PumpListener> pumpCommandGateProvider;

  public SystemStateProviderImpl_Factory(Provider<PumpDataSource> pumpDataSourceProvider,
          Provider<BleStatusProvider> bluetoothDataSourceProvider,
          Provider<AnnunciationMetadataProvider> annunciationMetadataProviderProvider,
          Provider<CommunicationStatusProvider> pumpConnectionSourceProvider,
          Provider<PumpListener> pumpCommandGateProvider) {
    this.pumpDataSourceProvider = pumpDataSourceProvider;
    this.bluetoothDataSourceProvider = bluetoothDataSourceProvider;
    this.annunciationMetadataProviderProvider = annunciationMetadataProviderProvider;
    this.pumpConnectionSourceProvider = pumpConnectionSourceProvider;
    this.pumpCommandGateProvider = pumpCommandGateProvider;
  }

  @Override
  public SystemStateProviderImpl get() {
    return newInstance(pumpDataSourceProvider.get(), bluetoothDataSourceProvider.get(),
            annunciationMetadataProviderProvider.get(), pumpConnectionSourceProvider.get(), pumpCommandGateProvider.get());
  }

  public static SystemStateProviderImpl_Factory create(Provider<PumpDataSource> pumpDataSourceProvider,
          Provider<BleStatusProvider> bluetoothDataSourceProvider,
          Provider<AnnunciationMetadataProvider> annunciationMetadataProviderProvider,
          Provider<CommunicationStatusProvider> pumpConnectionSourceProvider,
          Provider<PumpListener> pumpCommandGateProvider) {
    return new SystemStateProviderImpl_Factory(pumpDataSourceProvider, bluetoothDataSourceProvider,
            annunciationMetadataProviderProvider, pumpConnectionSourceProvider, pumpCommandGateProvider);
  }

  /**
   * Can call the package-private constructor because the factory sits in the same package.
   */
  public static SystemStateProviderImpl newInstance(PumpDataSource pumpDataSource,
          BleStatusProvider bluetoothDataSource, AnnunciationMetadataProvider annunciationMetadataProvider,
          CommunicationStatusProvider pumpConnectionSource, PumpListener pumpCommandGate) {
    return new SystemStateProviderImpl(pumpDataSource, bluetoothDataSource, annunciationMetadataProvider,
            pumpConnectionSource, pumpCommandGate);
  }
}
