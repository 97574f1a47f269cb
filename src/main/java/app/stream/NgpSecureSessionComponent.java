package app.stream;

import ble.di.BleApiComponent;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionListener;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionManager;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;
import service.ServiceSelector;
import storage.Repository;
import zenretec.PumpApiSelector;

/**
 * The secure-session component built by NgpSecureSessionComponentBuilderFactory: the sessions
 * manager and the session manager it exposes, and the seven inputs its builder takes.
 */
public interface NgpSecureSessionComponent {

    SecureSessionsManager secureSessionsManager();

    SecureSessionManager secureSessionManager();

    interface Builder {

        Builder bleApiComponent(BleApiComponent bleApiComponent);

        Builder mtuProvider(ConnectionMtuSizeProvider mtuProvider);

        Builder stateProvider(ConnectionStateProvider stateProvider);

        Builder radioModule(Repository radioModule);

        Builder keyModule(PumpApiSelector keyModule);

        Builder sessionModule(SecureSessionListener sessionModule);

        Builder transportModule(ServiceSelector transportModule);

        NgpSecureSessionComponent build();
    }
}
