/*
 * Supplies RepositoryManagementControlPointSeChar objects for Dagger injection through
 * HistoryAndTraceServiceModule. The module and five providers are kept as fields. Each get() call
 * resolves every provider in turn and passes the results to the static provide method. That method
 * builds the characteristic through the module and refuses a null result. No instance is held
 * between calls, so repeated get() calls produce repeated module calls.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RmcpSecureRepositoryRequestConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RtmcpResponseConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryAndTraceServiceModule_ProvideRepositoryManagementControlPointSeCharFactory
        implements Factory<RepositoryManagementControlPointSeChar> {
    private final HistoryAndTraceServiceModule module;

    /**
     * Fetched anew on every get() call and passed to the module as the gattClient argument.
     */
    private final Provider<GattConnection> bleGattClientInternalsProvider;

    private final Provider<CharacteristicFactory> characteristicFactoryProvider;

    private final Provider<VoidConverter> voidConverterProvider;

    /**
     * Supplies the converter for the RtmcpSecureRepositoryRequest values this characteristic
     * writes; it is passed as the module's rmcpSecureRepositoryRequestConverter argument.
     */
    private final Provider<RmcpSecureRepositoryRequestConverter> rtmSecureRepositoryRequestConverterProvider;

    /**
     * Same response converter type as the repository-and-transfer control point factory, since
     * both characteristics report RtmcpResponse values.
     */
    private final Provider<RtmcpResponseConverter> rtmcpResponseConverterProvider;

    public HistoryAndTraceServiceModule_ProvideRepositoryManagementControlPointSeCharFactory(
            HistoryAndTraceServiceModule module,
            Provider<GattConnection> bleGattClientInternalsProvider,
            Provider<CharacteristicFactory> characteristicFactoryProvider,
            Provider<VoidConverter> voidConverterProvider,
            Provider<RmcpSecureRepositoryRequestConverter> rtmSecureRepositoryRequestConverterProvider,
            Provider<RtmcpResponseConverter> rtmcpResponseConverterProvider) {
        this.module = module;
        this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.voidConverterProvider = voidConverterProvider;
        this.rtmSecureRepositoryRequestConverterProvider = rtmSecureRepositoryRequestConverterProvider;
        this.rtmcpResponseConverterProvider = rtmcpResponseConverterProvider;
    }

    @Override
    public RepositoryManagementControlPointSeChar get() {
        // Providers are queried in argument order before the module runs; an exception from any of
        // them stops the call before the module method is reached.
        return provideRepositoryManagementControlPointSeChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), rtmSecureRepositoryRequestConverterProvider.get(), rtmcpResponseConverterProvider.get());
    }

    /**
     * Builds a factory around the given module and providers without calling any provider.
     */
    public static HistoryAndTraceServiceModule_ProvideRepositoryManagementControlPointSeCharFactory create(
            HistoryAndTraceServiceModule module,
            Provider<GattConnection> bleGattClientInternalsProvider,
            Provider<CharacteristicFactory> characteristicFactoryProvider,
            Provider<VoidConverter> voidConverterProvider,
            Provider<RmcpSecureRepositoryRequestConverter> rtmSecureRepositoryRequestConverterProvider,
            Provider<RtmcpResponseConverter> rtmcpResponseConverterProvider) {
        return new HistoryAndTraceServiceModule_ProvideRepositoryManagementControlPointSeCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, voidConverterProvider, rtmSecureRepositoryRequestConverterProvider, rtmcpResponseConverterProvider);
    }

    /**
     * Usable directly when the dependencies are already resolved. checkNotNullFromProvides throws
     * NullPointerException on a null module result, so callers can rely on a non-null
     * characteristic.
     */
    public static RepositoryManagementControlPointSeChar provideRepositoryManagementControlPointSeChar(
            HistoryAndTraceServiceModule module, GattConnection gattClient,
            CharacteristicFactory characteristicFactory, VoidConverter voidConverter, RmcpSecureRepositoryRequestConverter rmcpSecureRepositoryRequestConverter, RtmcpResponseConverter rtmcpResponseConverter) {
        // The module's result is passed through Preconditions.f before it is returned.
        return Preconditions.checkNotNullFromProvides(module.provideRepositoryManagementControlPointSeChar(gattClient, characteristicFactory, voidConverter, rmcpSecureRepositoryRequestConverter, rtmcpResponseConverter));
    }
}
