/*
 * Declares the root graph's builder and three extra accessors on top of the inherited ones.
 */
package app.di.component;

import com.google.gson.Gson;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.PumpConnectionRssiProvider;

import app.di4.AppModule;
import app.di4.PumpServiceBindingsModule;
import app.encryption.GattEncryptor;
import app.testing.TlsCertificateStore;
import ble.di.BleApiComponent;
import crypto2.CertificateParser;
import pump.parameter.ParameterPredicates;

/**
 * Root graph. It inherits every accessor of the five interfaces it extends, so one instance serves
 * pump, storage, SyvaDor, app and logs lookups.
 */
public interface MainComponent extends
        PumpComponent,
        StorageComponent,
        SyvaDorComponent,
        AppComponent,
        LogsComponent{

    /**
     * Each setter returns the builder, so the seven inputs can be chained before build() yields
     * the graph. The parameter type gives what each setter takes; for example, setNetworkModule
     * takes a GattEncryptor.
     */
    interface Builder {

        Builder setPersistenceModule(ParameterPredicates persistenceModule);

        Builder setSyncModule(AppModule syncModule);

        Builder setNetworkModule(GattEncryptor networkModule);

        Builder setDataModule(BleApiComponent dataModule);

        Builder setSchedulerModule(PumpServiceBindingsModule schedulerModule);

        Builder setRssiProvider(PumpConnectionRssiProvider rssiProvider);

        Builder setMtuSizeProvider(ConnectionMtuSizeProvider mtuSizeProvider);

        MainComponent build();
    }

    Gson getGson();

    /**
     * Yields a TlsCertificateStore, as the return type says.
     */
    TlsCertificateStore getFeatureFlags();


     /**
      * Yields a CertificateParser.
      */
     CertificateParser getTokenProvider();

}
