/*
 * Holds the static binding methods that the factories call. Three of them return their argument
 * unchanged under another type, and one builds a new Scheduler.
 */
package app.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.ConnectionManager;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.PersistentContext;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.RepositoryPersistentContext;

import config.ConfigHolder;
import connectionapi.ConnectionManagerApi;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Scheduler;

import java.util.concurrent.Executors;

public class ConnectionModule {

    static ConnectionManagerApi asConnectionManager(ConnectionManager manager) {
        return manager;
    }

    static Scheduler provideScheduler() {
        // Each call makes a new single-thread executor. Tasks on one returned Scheduler therefore
        // run one at a time in submission order, and separate calls get separate threads.
        return Schedulers.from(Executors.newSingleThreadExecutor());
    }

    static PersistentContext asPersistentContext(RepositoryPersistentContext persistentContext) {
        return persistentContext;
    }

    static ConfigHolder asPumpContext(ConnectionManager manager) {
        return manager;
    }
}
