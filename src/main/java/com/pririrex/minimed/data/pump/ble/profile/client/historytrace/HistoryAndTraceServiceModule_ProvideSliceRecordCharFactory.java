/*
 * Supplies SliceRecordChar objects for Dagger injection through HistoryAndTraceServiceModule. It
 * keeps the module and four providers. Each get() call resolves all four providers and forwards
 * them through the static provideSliceRecordChar method. That method calls the module and rejects
 * a null result. No result is retained, so every get() call invokes the module again.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.SliceRecordConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryAndTraceServiceModule_ProvideSliceRecordCharFactory implements Factory<SliceRecordChar> {
    private final HistoryAndTraceServiceModule module;

    /**
     * Fetched on each get() call and passed to the module as gattClient.
     */
    private final Provider<GattConnection> bleGattClientInternalsProvider;

    private final Provider<CharacteristicFactory> characteristicFactoryProvider;

    private final Provider<VoidConverter> voidConverterProvider;

    /**
     * The only type-specific converter: SliceRecordChar writes Void, so besides the VoidConverter
     * the module receives just this converter for SliceRecord values.
     */
    private final Provider<SliceRecordConverter> sliceRecordConverterProvider;

    public HistoryAndTraceServiceModule_ProvideSliceRecordCharFactory(HistoryAndTraceServiceModule module,
                                                                      Provider<GattConnection> bleGattClientInternalsProvider,
                                                                      Provider<CharacteristicFactory> characteristicFactoryProvider,
                                                                      Provider<VoidConverter> voidConverterProvider,
                                                                      Provider<SliceRecordConverter> sliceRecordConverterProvider) {
        this.module = module;
        this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.voidConverterProvider = voidConverterProvider;
        this.sliceRecordConverterProvider = sliceRecordConverterProvider;
    }

    @Override
    public SliceRecordChar get() {
        // The providers are resolved in argument order before the module is invoked; an exception
        // from any of them propagates and the module is not called.
        return provideSliceRecordChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), sliceRecordConverterProvider.get());
    }

    public static HistoryAndTraceServiceModule_ProvideSliceRecordCharFactory create(
            HistoryAndTraceServiceModule module, Provider<GattConnection> bleGattClientInternalsProvider,
            Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<VoidConverter> voidConverterProvider,
            Provider<SliceRecordConverter> sliceRecordConverterProvider) {
        return new HistoryAndTraceServiceModule_ProvideSliceRecordCharFactory(module, bleGattClientInternalsProvider,
                characteristicFactoryProvider, voidConverterProvider, sliceRecordConverterProvider);
    }

    /**
     * The module's result is passed through Preconditions.f before it reaches the caller.
     */
    public static SliceRecordChar provideSliceRecordChar(
            HistoryAndTraceServiceModule module,
            GattConnection gattClient,
            CharacteristicFactory characteristicFactory,
            VoidConverter voidConverter,
            SliceRecordConverter sliceRecordConverter) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
        // non-null SliceRecordChar is the only possible result.
        return Preconditions.checkNotNullFromProvides(
                module.provideSliceRecordChar(gattClient, characteristicFactory, voidConverter, sliceRecordConverter));
    }
}
