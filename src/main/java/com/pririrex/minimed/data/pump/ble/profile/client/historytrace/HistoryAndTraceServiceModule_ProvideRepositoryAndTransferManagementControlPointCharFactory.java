/*
 * Supplies RepositoryAndTransferManagementControlPointChar objects for Dagger injection by handing
 * construction to HistoryAndTraceServiceModule. The factory keeps the module and five providers.
 * Each get() call asks every provider for an instance, in a fixed order, and passes them to the
 * static provide method. That method calls the module and rejects a null result. Nothing is cached
 * here, so each get() call runs the module method again.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RtmcpCommandConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RtmcpResponseConverter;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryAndTraceServiceModule_ProvideRepositoryAndTransferManagementControlPointCharFactory
        implements Factory<RepositoryAndTransferManagementControlPointChar> {
    private final HistoryAndTraceServiceModule module;

    /**
     * Resolved again on each get() call and passed to the module as its gattClient argument.
     */
    private final Provider<GattConnection> bleGattClientInternalsProvider;

    private final Provider<CharacteristicFactory> characteristicFactoryProvider;

    private final Provider<VoidConverter> voidConverterProvider;

    /**
     * Both converters go to the module for a characteristic that writes RtmcpCommand values and
     * reports RtmcpResponse values, as the interface's type arguments declare.
     */
    private final Provider<RtmcpCommandConverter> rtmcpCommandConverterProvider;

    private final Provider<RtmcpResponseConverter> rtmcpResponseConverterProvider;

    public HistoryAndTraceServiceModule_ProvideRepositoryAndTransferManagementControlPointCharFactory(
            HistoryAndTraceServiceModule module,
            Provider<GattConnection> bleGattClientInternalsProvider,
            Provider<CharacteristicFactory> characteristicFactoryProvider,
            Provider<VoidConverter> voidConverterProvider,
            Provider<RtmcpCommandConverter> rtmcpCommandConverterProvider,
            Provider<RtmcpResponseConverter> rtmcpResponseConverterProvider) {
        this.module = module;
        this.bleGattClientInternalsProvider = bleGattClientInternalsProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.voidConverterProvider = voidConverterProvider;
        this.rtmcpCommandConverterProvider = rtmcpCommandConverterProvider;
        this.rtmcpResponseConverterProvider = rtmcpResponseConverterProvider;
    }

    @Override
    public RepositoryAndTransferManagementControlPointChar get() {
        // The Provider.get() calls run left to right in argument order before the module is
        // invoked; if any provider throws, the exception propagates and the module is not called.
        return provideRepositoryAndTransferManagementControlPointChar(module, bleGattClientInternalsProvider.get(), characteristicFactoryProvider.get(), voidConverterProvider.get(), rtmcpCommandConverterProvider.get(), rtmcpResponseConverterProvider.get());
    }

    /**
     * Static counterpart of the constructor; it only wraps the given module and providers and
     * resolves none of them yet.
     */
    public static HistoryAndTraceServiceModule_ProvideRepositoryAndTransferManagementControlPointCharFactory create(
            HistoryAndTraceServiceModule module,
            Provider<GattConnection> bleGattClientInternalsProvider,
            Provider<CharacteristicFactory> characteristicFactoryProvider,
            Provider<VoidConverter> voidConverterProvider,
            Provider<RtmcpCommandConverter> rtmcpCommandConverterProvider,
            Provider<RtmcpResponseConverter> rtmcpResponseConverterProvider) {
        return new HistoryAndTraceServiceModule_ProvideRepositoryAndTransferManagementControlPointCharFactory(module, bleGattClientInternalsProvider, characteristicFactoryProvider, voidConverterProvider, rtmcpCommandConverterProvider, rtmcpResponseConverterProvider);
    }

    /**
     * Callable without a factory instance when the dependencies are already at hand.
     * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
     * never reaches an injection site.
     */
    public static RepositoryAndTransferManagementControlPointChar provideRepositoryAndTransferManagementControlPointChar(
            HistoryAndTraceServiceModule module, GattConnection gattClient,
            CharacteristicFactory characteristicFactory, VoidConverter voidConverter, RtmcpCommandConverter rtmcpCommandConverter, RtmcpResponseConverter rtmcpResponseConverter) {
        // Whatever the module returns is passed through Preconditions.f before it reaches the caller.
        return Preconditions.checkNotNullFromProvides(module.provideRepositoryAndTransferManagementControlPointChar(gattClient, characteristicFactory, voidConverter, rtmcpCommandConverter, rtmcpResponseConverter));
    }
}
