package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import app.ble.characteristic.GattConnection;

import gatt.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RmcpSecureRepositoryRequestConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RtmcpResponseConverter;

import converter2.VoidConverter;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * The characteristic is obtained from HistoryAndTraceServiceModule on every request. No instance
 * is cached here, so whether get() returns a new or a shared object is decided by the module.
 */
public final class HistoryAndTraceServiceModule_ProvideRepositoryManagementControlPointSeCharFactory
        implements d_2<RepositoryManagementControlPointSeChar> {
    private final HistoryAndTraceServiceModule module;

    private final a_2<GattConnection> bleGattClientInternalsProvider;

    private final a_2<CharacteristicFactory> characteristicFactoryProvider;

    private final a_2<VoidConverter> voidConverterProvider;

    private final a_2<RmcpSecureRepositoryRequestConverter> rtmSecureRepositoryRequestConverterProvider;

    /**
     * Responses use the same RtmcpResponseConverter type as the transfer management control point
     * factory. Only the request converter differs.
     */
    private final a_2<RtmcpResponseConverter> rtmcpResponseConverterProvider;

    public HistoryAndTraceServiceModule_ProvideRepositoryManagementControlPointSeCharFactory(
            HistoryAndTraceServiceModule module,
            a_2<GattConnection> bleGattClientInternalsProvider,
            a_2<CharacteristicFactory> characteristicFactoryProvider,
            a_2<VoidConverter> voidConverterProvider,
            a_2<RmcpSecureRepositoryRequestConverter> rtmSecureRepositoryRequestConverterProvider,
            a_2<RtmcpResponseConverter> rtmcpResponseConverterProvider) {
        this.module = module;
        this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.voidConverterProvider = voidConverterProvider;
        this.rtmSecureRepositoryRequestConverterProvider = rtmSecureRepositoryRequestConverterProvider;
        this.rtmcpResponseConverterProvider = rtmcpResponseConverterProvider;
    }

    @Override
    public RepositoryManagementControlPointSeChar get() {
        return provideRepositoryManagementControlPointSeChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), rtmSecureRepositoryRequestConverterProvider.get(), rtmcpResponseConverterProvider.get());
    }

    /**
     * This only wraps the constructor and checks no argument. A null source fails only when get()
     * runs.
     */
    public static HistoryAndTraceServiceModule_ProvideRepositoryManagementControlPointSeCharFactory create(
            HistoryAndTraceServiceModule module,
            a_2<GattConnection> bleGattClientInternalsProvider,
            a_2<CharacteristicFactory> characteristicFactoryProvider,
            a_2<VoidConverter> voidConverterProvider,
            a_2<RmcpSecureRepositoryRequestConverter> rtmSecureRepositoryRequestConverterProvider,
            a_2<RtmcpResponseConverter> rtmcpResponseConverterProvider) {
        return new HistoryAndTraceServiceModule_ProvideRepositoryManagementControlPointSeCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, voidConverterProvider, rtmSecureRepositoryRequestConverterProvider, rtmcpResponseConverterProvider);
    }

    public static RepositoryManagementControlPointSeChar provideRepositoryManagementControlPointSeChar(
            HistoryAndTraceServiceModule module, GattConnection gattClient,
            CharacteristicFactory characteristicFactory, VoidConverter voidConverter, RmcpSecureRepositoryRequestConverter rmcpSecureRepositoryRequestConverter, RtmcpResponseConverter rtmcpResponseConverter) {
        // The module's result is passed through g_2.f before it is returned.
        return g_2.f(module.provideRepositoryManagementControlPointSeChar(gattClient, characteristicFactory, voidConverter, rmcpSecureRepositoryRequestConverter, rtmcpResponseConverter));
    }
}
