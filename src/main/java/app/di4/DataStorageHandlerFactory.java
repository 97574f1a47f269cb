package app.di4;

import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler;

/**
 * Exposes the DBFlow storage handler as DataStorageHandler.
 * RepositoryBindingsModule.asStorageHandler returns its argument unchanged.
 */
public final class DataStorageHandlerFactory implements ej.d_2<DataStorageHandler> {
    private final ik.a_2<DBFlowStorageHandler> handlerProvider;

    public DataStorageHandlerFactory(ik.a_2<DBFlowStorageHandler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    public static DataStorageHandlerFactory create(ik.a_2<DBFlowStorageHandler> handlerProvider) {
        return new DataStorageHandlerFactory(handlerProvider);
    }

    public static DataStorageHandler provideDataStorageHandler(DBFlowStorageHandler handler) {
        return ej.g_2.f(RepositoryBindingsModule.asStorageHandler(handler));

    }

    @Override
    public DataStorageHandler get(){
        // The handler provider is resolved on every get(). Whether instances are shared depends on
        // that provider.
        return provideDataStorageHandler(this.handlerProvider.get());
    }
}
