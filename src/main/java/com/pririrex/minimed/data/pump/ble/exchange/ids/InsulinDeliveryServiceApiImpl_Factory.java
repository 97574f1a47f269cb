/*
 * Builds InsulinDeliveryServiceApiImpl for Dagger injection from eight providers, one for each
 * characteristic or control point the implementation takes. The factory is created with the
 * providers, and get() then pulls one value from each provider and passes them to newInstance,
 * which calls the constructor directly. Nothing is cached here, so each get() call yields a new
 * InsulinDeliveryServiceApiImpl. Whether the injected characteristics are shared between instances
 * depends on how their own providers are bound.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.GstBatteryLevelChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddAnnunciationStatusChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddFeaturesChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddStatusChangedChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddStatusChar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsulinDeliveryServiceApiImpl_Factory implements Factory<InsulinDeliveryServiceApiImpl> {
    /**
     * The fields are declared in a different order from the constructor parameters, and get()
     * reads them back in constructor order.
     */
    private final Provider<IddAnnunciationStatusChar> iddAnnunciationStatusCharProvider;
    private final Provider<IddCommandControlPoint> iddCommandControlPointProvider;
    private final Provider<IddFeaturesChar> iddFeaturesCharProvider;
    private final Provider<IddRecordAccessControlPoint> iddRecordAccessControlPointProvider;
    private final Provider<IddStatusChangedChar> iddStatusChangedCharProvider;
    private final Provider<IddStatusChar> iddStatusCharProvider;
    private final Provider<IddStatusReaderControlPoint> iddStatusReaderControlPointProvider;
    private final Provider<GstBatteryLevelChar> gstBatteryLevelCharProvider;

    /**
     * The parameters in order are features, status, annunciation status, status changed, battery
     * level, status reader, record access and command control point. Every parameter has a
     * distinct type, so passing arguments in the wrong order fails to compile instead of wiring
     * the wrong provider.
     */
    public InsulinDeliveryServiceApiImpl_Factory(Provider<IddFeaturesChar> provider, Provider<IddStatusChar> provider2, Provider<IddAnnunciationStatusChar> provider3, Provider<IddStatusChangedChar> provider4, Provider<GstBatteryLevelChar> provider5, Provider<IddStatusReaderControlPoint> provider6, Provider<IddRecordAccessControlPoint> provider7, Provider<IddCommandControlPoint> provider8) {
        this.iddFeaturesCharProvider = provider;
        this.iddStatusCharProvider = provider2;
        this.iddAnnunciationStatusCharProvider = provider3;
        this.iddStatusChangedCharProvider = provider4;
        this.gstBatteryLevelCharProvider = provider5;
        this.iddStatusReaderControlPointProvider = provider6;
        this.iddRecordAccessControlPointProvider = provider7;
        this.iddCommandControlPointProvider = provider8;
    }

    @Override
    public InsulinDeliveryServiceApiImpl get() {
        // Calls every provider's get() on each invocation, in the constructor's argument order, so
        // any provider that builds new objects does so again each time.
        return newInstance(this.iddFeaturesCharProvider.get(), this.iddStatusCharProvider.get(), this.iddAnnunciationStatusCharProvider.get(), this.iddStatusChangedCharProvider.get(), this.gstBatteryLevelCharProvider.get(), this.iddStatusReaderControlPointProvider.get(), this.iddRecordAccessControlPointProvider.get(), this.iddCommandControlPointProvider.get());
    }

    /**
     * Does the same as the constructor: it only stores the providers and resolves none of them
     * until get() is called.
     */
    public static InsulinDeliveryServiceApiImpl_Factory create(Provider<IddFeaturesChar> provider, Provider<IddStatusChar> provider2, Provider<IddAnnunciationStatusChar> provider3, Provider<IddStatusChangedChar> provider4, Provider<GstBatteryLevelChar> provider5, Provider<IddStatusReaderControlPoint> provider6, Provider<IddRecordAccessControlPoint> provider7, Provider<IddCommandControlPoint> provider8) {
        return new InsulinDeliveryServiceApiImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Bypasses the providers entirely, so code that already holds the eight dependencies can build
     * the implementation without a factory.
     */
    public static InsulinDeliveryServiceApiImpl newInstance(IddFeaturesChar iddFeaturesChar, IddStatusChar iddStatusChar, IddAnnunciationStatusChar iddAnnunciationStatusChar, IddStatusChangedChar iddStatusChangedChar, GstBatteryLevelChar gstBatteryLevelChar, IddStatusReaderControlPoint iddStatusReaderControlPoint, IddRecordAccessControlPoint iddRecordAccessControlPoint, IddCommandControlPoint iddCommandControlPoint) {
        return new InsulinDeliveryServiceApiImpl(iddFeaturesChar, iddStatusChar, iddAnnunciationStatusChar, iddStatusChangedChar, gstBatteryLevelChar, iddStatusReaderControlPoint, iddRecordAccessControlPoint, iddCommandControlPoint);
    }
}
