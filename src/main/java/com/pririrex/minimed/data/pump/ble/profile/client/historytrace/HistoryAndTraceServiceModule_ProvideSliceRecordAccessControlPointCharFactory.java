/*
 * Supplies SliceRecordAccessControlPointChar objects for Dagger injection by delegating to
 * HistoryAndTraceServiceModule. The factory holds the module and five providers. Each get() call
 * pulls one instance from every provider and forwards them, in the module method's parameter
 * order, through the static provide method. A null result from the module is rejected there.
 * Nothing is cached, so every get() call asks the module for another characteristic.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.SliceRacpCommandConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.SliceRacpResponseConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryAndTraceServiceModule_ProvideSliceRecordAccessControlPointCharFactory implements Factory<SliceRecordAccessControlPointChar> {
    private final HistoryAndTraceServiceModule module;

    /**
     * Resolved on each get() call; its instance becomes the module's gattClient argument.
     */
    private final Provider<GattConnection> bleGattClientInternalsProvider;

    private final Provider<CharacteristicFactory> characteristicFactoryProvider;

    private final Provider<VoidConverter> voidConverterProvider;

    /**
     * The command and response converters match the interface's type arguments: the characteristic
     * writes SliceRacpCommand values and reports SliceRacpResponse values.
     */
    private final Provider<SliceRacpCommandConverter> sliceRacpCommandConverterProvider;

    private final Provider<SliceRacpResponseConverter> sliceRacpResponseConverterProvider;

    public HistoryAndTraceServiceModule_ProvideSliceRecordAccessControlPointCharFactory(
            HistoryAndTraceServiceModule module,
            Provider<GattConnection> bleGattClientInternalsProvider,
            Provider<CharacteristicFactory> characteristicFactoryProvider,
            Provider<VoidConverter> voidConverterProvider,
            Provider<SliceRacpCommandConverter> sliceRacpCommandConverterProvider,
            Provider<SliceRacpResponseConverter> sliceRacpResponseConverterProvider) {
        this.module = module;
        this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.voidConverterProvider = voidConverterProvider;
        this.sliceRacpCommandConverterProvider = sliceRacpCommandConverterProvider;
        this.sliceRacpResponseConverterProvider = sliceRacpResponseConverterProvider;
    }

    @Override
    public SliceRecordAccessControlPointChar get() {
        // Every provider is queried before the module is called, left to right; an exception from
        // any provider propagates and the module is skipped.
        return provideSliceRecordAccessControlPointChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), sliceRacpCommandConverterProvider.get(), sliceRacpResponseConverterProvider.get());
    }

    /**
     * Only stores the module and providers; none are resolved until get() runs.
     */
    public static HistoryAndTraceServiceModule_ProvideSliceRecordAccessControlPointCharFactory create(
            HistoryAndTraceServiceModule module,
            Provider<GattConnection> bleGattClientInternalsProvider,
            Provider<CharacteristicFactory> characteristicFactoryProvider,
            Provider<VoidConverter> voidConverterProvider,
            Provider<SliceRacpCommandConverter> sliceRacpCommandConverterProvider,
            Provider<SliceRacpResponseConverter> sliceRacpResponseConverterProvider) {
        return new HistoryAndTraceServiceModule_ProvideSliceRecordAccessControlPointCharFactory(
                module,
                bleGattClientInternalsProvider,
                characteristicFactoryProvider,
                voidConverterProvider,
                sliceRacpCommandConverterProvider,
                sliceRacpResponseConverterProvider);
    }

    /**
     * Static entry point that needs no factory instance when its arguments are already resolved.
     * checkNotNullFromProvides throws NullPointerException when the module returns null, so no
     * null reaches the injection site.
     */
    public static SliceRecordAccessControlPointChar provideSliceRecordAccessControlPointChar(
            HistoryAndTraceServiceModule module,
            GattConnection gattClient,
            CharacteristicFactory characteristicFactory,
            VoidConverter voidConverter,
            SliceRacpCommandConverter sliceRacpCommandConverter,
            SliceRacpResponseConverter sliceRacpResponseConverter) {
        // The module's result is passed through Preconditions.f before it is returned.
        return Preconditions.checkNotNullFromProvides(
                module.provideSliceRecordAccessControlPointChar(gattClient, characteristicFactory, voidConverter, sliceRacpCommandConverter, sliceRacpResponseConverter));
    }
}
