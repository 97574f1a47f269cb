package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.RepositoryAndTransferManagementControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.RepositoryManagementControlPointSeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.SliceRecordAccessControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.SliceRecordChar;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Builds HatServiceOperatorImpl from five providers. Each get() reads every provider again, so
 * whether dependencies are shared is decided by those providers, not here.
 */
public final class HatServiceOperatorImpl_Factory implements d_2<HatServiceOperatorImpl> {
  private final a_2<RepositoryAndTransferManagementControlPointChar> rtmcpCharProvider;

  private final a_2<RepositoryManagementControlPointSeChar> rmcpSeCharProvider;

  private final a_2<SliceRecordAccessControlPointChar> sliceRacpCharProvider;

  private final a_2<SliceRecordChar> sliceRecordCharProvider;

  private final a_2<TypedRepository> identityRepositoryProvider;

  public HatServiceOperatorImpl_Factory(
      a_2<RepositoryAndTransferManagementControlPointChar> rtmcpCharProvider,
      a_2<RepositoryManagementControlPointSeChar> rmcpSeCharProvider,
      a_2<SliceRecordAccessControlPointChar> sliceRacpCharProvider,
      a_2<SliceRecordChar> sliceRecordCharProvider,
      a_2<TypedRepository> identityRepositoryProvider) {
    this.rtmcpCharProvider = rtmcpCharProvider;
    this.rmcpSeCharProvider = rmcpSeCharProvider;
    this.sliceRacpCharProvider = sliceRacpCharProvider;
    this.sliceRecordCharProvider = sliceRecordCharProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
  }

  @Override
  public HatServiceOperatorImpl get() {
    // Order must match the constructor: rtmcp, rmcpSe, sliceRacp, sliceRecord, repository. All
    // five types differ, so swapping two fails to compile.
    return newInstance(rtmcpCharProvider.get(), rmcpSeCharProvider.get(), sliceRacpCharProvider.get(), sliceRecordCharProvider.get(), identityRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call. Unlike the simulation factory, no instance is shared,
   * because each caller supplies its own providers.
   */
  public static HatServiceOperatorImpl_Factory create(
      a_2<RepositoryAndTransferManagementControlPointChar> rtmcpCharProvider,
      a_2<RepositoryManagementControlPointSeChar> rmcpSeCharProvider,
      a_2<SliceRecordAccessControlPointChar> sliceRacpCharProvider,
      a_2<SliceRecordChar> sliceRecordCharProvider,
      a_2<TypedRepository> identityRepositoryProvider) {
    return new HatServiceOperatorImpl_Factory(rtmcpCharProvider, rmcpSeCharProvider, sliceRacpCharProvider, sliceRecordCharProvider, identityRepositoryProvider);
  }

  /**
   * Builds an operator directly from already-resolved dependencies, bypassing the providers.
   */
  public static HatServiceOperatorImpl newInstance(
      RepositoryAndTransferManagementControlPointChar rtmcpChar,
      RepositoryManagementControlPointSeChar rmcpSeChar,
      SliceRecordAccessControlPointChar sliceRacpChar, SliceRecordChar sliceRecordChar,
      TypedRepository identityRepository) {
    return new HatServiceOperatorImpl(rtmcpChar, rmcpSeChar, sliceRacpChar, sliceRecordChar, identityRepository);
  }
}
