package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import app.ble.characteristic.GattConnection;

import gatt.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.SliceRecordConverter;

import converter2.VoidConverter;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * Unlike the control point factories, this one has a single SliceRecordConverter and no separate
 * command and response converters, so it takes four dependencies.
 */
public final class HistoryAndTraceServiceModule_ProvideSliceRecordCharFactory implements d_2<SliceRecordChar> {
    private final HistoryAndTraceServiceModule module;

    private final a_2<GattConnection> bleGattClientInternalsProvider;

    private final a_2<CharacteristicFactory> characteristicFactoryProvider;

    private final a_2<VoidConverter> voidConverterProvider;

    private final a_2<SliceRecordConverter> sliceRecordConverterProvider;

    public HistoryAndTraceServiceModule_ProvideSliceRecordCharFactory(HistoryAndTraceServiceModule module,
                                                                      a_2<GattConnection> bleGattClientInternalsProvider,
                                                                      a_2<CharacteristicFactory> characteristicFactoryProvider,
                                                                      a_2<VoidConverter> voidConverterProvider,
                                                                      a_2<SliceRecordConverter> sliceRecordConverterProvider) {
        this.module = module;
        this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.voidConverterProvider = voidConverterProvider;
        this.sliceRecordConverterProvider = sliceRecordConverterProvider;
    }

    @Override
    public SliceRecordChar get() {
        return provideSliceRecordChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), sliceRecordConverterProvider.get());
    }

    public static HistoryAndTraceServiceModule_ProvideSliceRecordCharFactory create(
            HistoryAndTraceServiceModule module, a_2<GattConnection> bleGattClientInternalsProvider,
            a_2<CharacteristicFactory> characteristicFactoryProvider, a_2<VoidConverter> voidConverterProvider,
            a_2<SliceRecordConverter> sliceRecordConverterProvider) {
        return new HistoryAndTraceServiceModule_ProvideSliceRecordCharFactory(module, bleGattClientInternalsProvider,
                characteristicFactoryProvider, voidConverterProvider, sliceRecordConverterProvider);
    }

    /**
     * The module's result is passed through g_2.f before it reaches the caller.
     */
    public static SliceRecordChar provideSliceRecordChar(
            HistoryAndTraceServiceModule module,
            GattConnection gattClient,
            CharacteristicFactory characteristicFactory,
            VoidConverter voidConverter,
            SliceRecordConverter sliceRecordConverter) {
        return g_2.f(
                module.provideSliceRecordChar(gattClient, characteristicFactory, voidConverter, sliceRecordConverter));
    }
}
