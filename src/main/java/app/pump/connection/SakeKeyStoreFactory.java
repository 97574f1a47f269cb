package app.pump.connection;

import app.injection.hub.SakeKeyStore;
import app.injection.hub.SakeKeyStoreImpl;

final class SakeKeyStoreFactory {

    private SakeKeyStoreFactory() {
    }

    static SakeKeyStore bindRepository(SakeKeyStoreImpl sakeKeyStoreImpl) {
        return ConnectModule.bindRepository(sakeKeyStoreImpl);
    }
}
