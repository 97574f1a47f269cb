/*
 * A Dagger factory that builds a CurrentTimeChar by delegating to
 * CurrentTimeServiceModule.provideCurrentTimeChar. It stores the module and four providers. Each
 * get call pulls a value from every provider and passes all four to the module method, so any
 * caching or scoping is decided by those providers and the module, not here. The static create
 * method only wraps the constructor. The static provideCurrentTimeChar lets a caller invoke the
 * module directly with concrete arguments, with no providers involved.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.currenttime;

import characteristic.CharacteristicFactory;

import app.ble.characteristic.GattConnection;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.CurrentTimeConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentTimeServiceModule_ProvideCurrentTimeCharFactory implements Factory<CurrentTimeChar> {
    private final CurrentTimeServiceModule module;

    private final Provider<GattConnection> bleGattClientInternalsProvider;

    private final Provider<CharacteristicFactory> characteristicFactoryProvider;

    private final Provider<CurrentTimeConverter> currentTimeConverterProvider;

    private final Provider<VoidConverter> voidConverterProvider;

    public CurrentTimeServiceModule_ProvideCurrentTimeCharFactory(CurrentTimeServiceModule module,
            Provider<GattConnection> bleGattClientInternalsProvider,
            Provider<CharacteristicFactory> characteristicFactoryProvider,
            Provider<CurrentTimeConverter> currentTimeConverterProvider,
            Provider<VoidConverter> voidConverterProvider) {
        this.module = module;
        this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.currentTimeConverterProvider = currentTimeConverterProvider;
        this.voidConverterProvider = voidConverterProvider;
    }

    public static CurrentTimeServiceModule_ProvideCurrentTimeCharFactory create(CurrentTimeServiceModule module,
            Provider<GattConnection> bleGattClientInternalsProvider,
            Provider<CharacteristicFactory> characteristicFactoryProvider,
            Provider<CurrentTimeConverter> currentTimeConverterProvider,
            Provider<VoidConverter> voidConverterProvider) {
        return new CurrentTimeServiceModule_ProvideCurrentTimeCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, currentTimeConverterProvider, voidConverterProvider);
    }

    /**
     * This method does the real work for get. Callers that already hold the four dependencies can
     * call it directly, skipping the providers.
     */
    public static CurrentTimeChar provideCurrentTimeChar(CurrentTimeServiceModule instance,
            GattConnection bleGattClientInternals, CharacteristicFactory characteristicFactory,
            CurrentTimeConverter currentTimeConverter, VoidConverter voidConverter) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method
        // returns null. As a result, this factory never hands out a null characteristic.
        return Preconditions.checkNotNullFromProvides(instance.provideCurrentTimeChar(bleGattClientInternals, characteristicFactory, currentTimeConverter, voidConverter));
    }

    @Override
    public CurrentTimeChar get() {
        // The providers are read in the same order as the parameters of provideCurrentTimeChar:
        // connection, characteristic factory, current-time converter, then void converter.
        // Reordering the parameters there requires the same change here.
        return provideCurrentTimeChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), currentTimeConverterProvider.get(), voidConverterProvider.get());
    }
}
