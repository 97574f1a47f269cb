package database.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.version.DatabaseVersionStore;

import com.google.gson.Gson;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler_Factory;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Migration of an older store: the version the app last started with is read from the main
 * database, the steps from it to the current version run in order, and the new version is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the migration steps alone, without the app's start
public class StorageMigrationTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DBFlowStorageHandler handler = DBFlowStorageHandler_Factory.newInstance(context, () -> "key");
    private final List<String> ran = new ArrayList<>();

    @After
    public void tearDown() {
        handler.deleteDataStorage();
    }

    private Migration step(int from, int to) {
        return new Migration(from, to) {
            @Override
            protected Completable migrate() {
                return Completable.fromAction(() -> ran.add(from + "->" + to));
            }
        };
    }

    @Test
    public void olderStoreIsMigratedStepByStepOnce() {
        handler.initDataStorage();
        KeyValueDBFlowRepository repository = new KeyValueDBFlowRepository(new Gson());
        repository.add("KEY_LAST_DATABASE_VERSION", 3).blockingGet();
        MigrationTask task = MigrationManagerFactory.newInstance(
                MigrationProviderImplFactory.newInstance(new HashSet<>(Arrays.asList(
                        step(1, 2), step(5, 6), step(3, 4), step(4, 5)))),
                new DatabaseVersionStore(repository));

        task.run().blockingAwait();
        task.run().blockingAwait();

        assertEquals(Arrays.asList("3->4", "4->5", "5->6"), ran);
        assertEquals(Integer.valueOf(6), repository.get("KEY_LAST_DATABASE_VERSION", Integer.class).blockingGet());
    }

    @Test
    public void failedStepKeepsTheOldVersionSoItIsRetried() {
        handler.initDataStorage();
        KeyValueDBFlowRepository repository = new KeyValueDBFlowRepository(new Gson());
        repository.add("KEY_LAST_DATABASE_VERSION", 5).blockingGet();
        Migration failing = new Migration(5, 6) {
            @Override
            protected Completable migrate() {
                return Completable.error(new IllegalStateException("step failed"));
            }
        };
        MigrationTask task = MigrationManagerFactory.newInstance(
                MigrationProviderImplFactory.newInstance(new HashSet<>(Arrays.asList(failing))),
                new DatabaseVersionStore(repository));

        assertTrue(task.run().blockingGet() instanceof IllegalStateException);
        assertEquals(Integer.valueOf(5), repository.get("KEY_LAST_DATABASE_VERSION", Integer.class).blockingGet());
    }
}
