package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import app.ble.characteristic.GattConnection;

import gatt.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RtmcpCommandConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RtmcpResponseConverter;

import converter2.VoidConverter;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * The characteristic is obtained from HistoryAndTraceServiceModule on each request. This class
 * caches nothing, so whether get() returns a new or a shared object is decided by the module.
 */
public final class HistoryAndTraceServiceModule_ProvideRepositoryAndTransferManagementControlPointCharFactory
        implements d_2<RepositoryAndTransferManagementControlPointChar> {
    private final HistoryAndTraceServiceModule module;

    private final a_2<GattConnection> bleGattClientInternalsProvider;

    private final a_2<CharacteristicFactory> characteristicFactoryProvider;

    private final a_2<VoidConverter> voidConverterProvider;

    private final a_2<RtmcpCommandConverter> rtmcpCommandConverterProvider;

    private final a_2<RtmcpResponseConverter> rtmcpResponseConverterProvider;

    public HistoryAndTraceServiceModule_ProvideRepositoryAndTransferManagementControlPointCharFactory(
            HistoryAndTraceServiceModule module,
            a_2<GattConnection> bleGattClientInternalsProvider,
            a_2<CharacteristicFactory> characteristicFactoryProvider,
            a_2<VoidConverter> voidConverterProvider,
            a_2<RtmcpCommandConverter> rtmcpCommandConverterProvider,
            a_2<RtmcpResponseConverter> rtmcpResponseConverterProvider) {
        this.module = module;
        this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.voidConverterProvider = voidConverterProvider;
        this.rtmcpCommandConverterProvider = rtmcpCommandConverterProvider;
        this.rtmcpResponseConverterProvider = rtmcpResponseConverterProvider;
    }

    @Override
    public RepositoryAndTransferManagementControlPointChar get() {
        return provideRepositoryAndTransferManagementControlPointChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), rtmcpCommandConverterProvider.get(), rtmcpResponseConverterProvider.get());
    }

    /**
     * This only wraps the constructor. No argument is checked, so a null source fails only when
     * get() runs.
     */
    public static HistoryAndTraceServiceModule_ProvideRepositoryAndTransferManagementControlPointCharFactory create(
            HistoryAndTraceServiceModule module,
            a_2<GattConnection> bleGattClientInternalsProvider,
            a_2<CharacteristicFactory> characteristicFactoryProvider,
            a_2<VoidConverter> voidConverterProvider,
            a_2<RtmcpCommandConverter> rtmcpCommandConverterProvider,
            a_2<RtmcpResponseConverter> rtmcpResponseConverterProvider) {
        return new HistoryAndTraceServiceModule_ProvideRepositoryAndTransferManagementControlPointCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, voidConverterProvider, rtmcpCommandConverterProvider, rtmcpResponseConverterProvider);
    }

    public static RepositoryAndTransferManagementControlPointChar provideRepositoryAndTransferManagementControlPointChar(
            HistoryAndTraceServiceModule module, GattConnection gattClient,
            CharacteristicFactory characteristicFactory, VoidConverter voidConverter, RtmcpCommandConverter rtmcpCommandConverter, RtmcpResponseConverter rtmcpResponseConverter) {
        // Whatever the module returns is passed through g_2.f before it reaches the caller.
        return g_2.f(module.provideRepositoryAndTransferManagementControlPointChar(gattClient, characteristicFactory, voidConverter, rtmcpCommandConverter, rtmcpResponseConverter));
    }
}
