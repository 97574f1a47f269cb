/*
 * Exposes a DBFlowStorageHandler as the DataStorageHandler interface. Each get() takes a handler
 * from the injected provider and passes it through RepositoryBindingsModule.asStorageHandler,
 * which returns it unchanged.
 */
package app.di4;

import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler;

public final class DataStorageHandlerFactory implements dagger.internal.Factory<DataStorageHandler> {
    private final javax.inject.Provider<DBFlowStorageHandler> handlerProvider;

    public DataStorageHandlerFactory(javax.inject.Provider<DBFlowStorageHandler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    public static DataStorageHandlerFactory create(javax.inject.Provider<DBFlowStorageHandler> handlerProvider) {
        return new DataStorageHandlerFactory(handlerProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
     * a null handler fails here instead of where it is used.
     */
    public static DataStorageHandler provideDataStorageHandler(DBFlowStorageHandler handler) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryBindingsModule.asStorageHandler(handler));

    }

    @Override
    public DataStorageHandler get(){
        return provideDataStorageHandler(this.handlerProvider.get());
    }
}
