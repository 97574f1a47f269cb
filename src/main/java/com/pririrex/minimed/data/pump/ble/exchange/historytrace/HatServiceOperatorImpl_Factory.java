/*
 * Dagger factory for HatServiceOperatorImpl. It holds one Provider per constructor dependency:
 * four BLE characteristics and a TypedRepository. On each get() it resolves all five and builds a
 * new operator. The static create() wraps given providers in a factory, and newInstance() builds
 * an operator directly from dependencies that are already resolved.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.RepositoryAndTransferManagementControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.RepositoryManagementControlPointSeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.SliceRecordAccessControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.SliceRecordChar;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HatServiceOperatorImpl_Factory implements Factory<HatServiceOperatorImpl> {
  /**
   * Providers are stored unresolved. Each is asked for its value only inside get(), once per call.
   */
  private final Provider<RepositoryAndTransferManagementControlPointChar> rtmcpCharProvider;

  private final Provider<RepositoryManagementControlPointSeChar> rmcpSeCharProvider;

  private final Provider<SliceRecordAccessControlPointChar> sliceRacpCharProvider;

  private final Provider<SliceRecordChar> sliceRecordCharProvider;

  private final Provider<TypedRepository> identityRepositoryProvider;

  public HatServiceOperatorImpl_Factory(
      Provider<RepositoryAndTransferManagementControlPointChar> rtmcpCharProvider,
      Provider<RepositoryManagementControlPointSeChar> rmcpSeCharProvider,
      Provider<SliceRecordAccessControlPointChar> sliceRacpCharProvider,
      Provider<SliceRecordChar> sliceRecordCharProvider,
      Provider<TypedRepository> identityRepositoryProvider) {
    this.rtmcpCharProvider = rtmcpCharProvider;
    this.rmcpSeCharProvider = rmcpSeCharProvider;
    this.sliceRacpCharProvider = sliceRacpCharProvider;
    this.sliceRecordCharProvider = sliceRecordCharProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
  }

  @Override
  public HatServiceOperatorImpl get() {
    // Resolves the five providers in field order and passes them by position. A reordered or added
    // dependency must therefore be changed here, in newInstance and in the constructor alike.
    return newInstance(rtmcpCharProvider.get(), rmcpSeCharProvider.get(), sliceRacpCharProvider.get(), sliceRecordCharProvider.get(), identityRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static HatServiceOperatorImpl_Factory create(
      Provider<RepositoryAndTransferManagementControlPointChar> rtmcpCharProvider,
      Provider<RepositoryManagementControlPointSeChar> rmcpSeCharProvider,
      Provider<SliceRecordAccessControlPointChar> sliceRacpCharProvider,
      Provider<SliceRecordChar> sliceRecordCharProvider,
      Provider<TypedRepository> identityRepositoryProvider) {
    return new HatServiceOperatorImpl_Factory(rtmcpCharProvider, rmcpSeCharProvider, sliceRacpCharProvider, sliceRecordCharProvider, identityRepositoryProvider);
  }

  /**
   * Builds an operator without Dagger from dependencies that are already resolved. Every call
   * yields a new HatServiceOperatorImpl.
   */
  public static HatServiceOperatorImpl newInstance(
      RepositoryAndTransferManagementControlPointChar rtmcpChar,
      RepositoryManagementControlPointSeChar rmcpSeChar,
      SliceRecordAccessControlPointChar sliceRacpChar, SliceRecordChar sliceRecordChar,
      TypedRepository identityRepository) {
    return new HatServiceOperatorImpl(rtmcpChar, rmcpSeChar, sliceRacpChar, sliceRecordChar, identityRepository);
  }
}
