package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.injection.AppComponents;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.AppStartTest;
import com.pririrex.minimed.BleConnectApplication;
import com.pririrex.minimed.data.repository.KeyedRepository;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Migration from the app's start: the Application's onCreate runs the database integrity use case,
 * which migrates the main database from the version the app last started with to the current one
 * through the app's own migration steps. An older store (version 5, the sign-in configuration under
 * its old name) is then met by the same use case the start holds.
 */
@RunWith(AppStartTest.StartRunner.class)
public class StorageStartMigrationTest {

    private static final String KEY = "KEY_LAST_DATABASE_VERSION";

    @Test
    public void startMigratesAnOlderStoreToTheCurrentVersion() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        KeyedRepository settings = AppComponents.INSTANCE.getDataComponent().getSettingsRepository();
        // A new store counts as version 1: the start ran every step up to the current version.
        assertEquals(Integer.valueOf(6), settings.get(KEY, Integer.class).blockingGet());

        settings.add(KEY, 5).blockingGet();
        File prefs = new File(application.getApplicationInfo().dataDir, "shared_prefs");
        prefs.mkdirs();
        File old = new File(prefs, application.getString(R.string.BC_APP_NAME) + ".xml");
        Files.write(old.toPath(), "<map/>".getBytes(StandardCharsets.UTF_8));
        Field dispatcher = BleConnectApplication.class.getDeclaredField("databaseIntegrityUseCase");
        dispatcher.setAccessible(true);

        assertTrue(((DatabaseIntegrityUseCase) dispatcher.get(application)).checkAndRepairDatabase());

        assertEquals(Integer.valueOf(6), settings.get(KEY, Integer.class).blockingGet());
        assertFalse(old.exists());
        assertTrue(new File(prefs, application.getString(R.string.mas_app_name) + ".xml").exists());
    }
}
