package com.pririrex.minimed.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.keystore.SecureStore;

import com.google.gson.Gson;
import com.pririrex.minimed.data.repository.DataStorageHandler.DataStorageStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceMetric;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricConverter_Factory;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricDBFlowQueryFactory_Factory;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricDBFlowRepository_Factory;
import com.pririrex.minimed.data.repository.exception.DeleteException;
import com.pririrex.minimed.data.repository.dbflow.certificate.SecuredTlsCertificateRepository;
import com.pririrex.minimed.data.repository.dbflow.certificate.SecuredTlsCertificateRepository_Factory;
import com.pririrex.minimed.data.repository.dbflow.certificate.TlsCertificateQueryFactory_Factory;
import com.pririrex.minimed.data.syvador.model.TlsCertificate;
import com.pririrex.minimed.data.repository.dbflow.DBFlowDatabase;
import com.pririrex.securerepositories.RepositoryError;
import com.pririrex.securerepositories.RepositoryListener;
import com.pririrex.securerepositories.SecureRepositoryFactory;
import com.pririrex.securerepositories.StorageSecureRepository;
import com.pririrex.securerepositories.internal.utility.EncryptionUtility;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The main database: stored through the storage handler the app wires, and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class StorageMainDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SecureStore secureStore = () -> "database-key";
    private final DBFlowStorageHandler handler = DBFlowStorageHandler_Factory.newInstance(context, secureStore);

    @After
    public void tearDown() {
        handler.deleteDataStorage();
    }

    @Test
    public void keyValueRecordIsStoredReplacedAndReadBack() {
        handler.initDataStorage();
        KeyValueDBFlowRepository repository = new KeyValueDBFlowRepository(new Gson());

        repository.add("units", "mg/dL").blockingGet();
        repository.add("units", "mmol/L").blockingGet();

        assertEquals("mmol/L", repository.get("units", String.class).blockingGet());
        assertEquals(Long.valueOf(1), repository.getKeys().count().blockingGet());
        assertEquals(DataStorageStatus.NO_ERROR, handler.checkDataStorageIntegrity());
    }

    /** The sensor's expiration and its session run time are stored apart, each read back as itself. */
    @Test
    public void sensorExpirationAndSessionRunTimeAreKeptApart() {
        handler.initDataStorage();
        IdentityDBFlowRepository repository = new IdentityDBFlowRepository(new Gson());

        repository.add(CgmTimeOfSensorExpiration.EMPTY).blockingGet();
        repository.add(CgmSessionRunTime.EMPTY).blockingGet();

        assertEquals(CgmTimeOfSensorExpiration.EMPTY, repository.get(CgmTimeOfSensorExpiration.class).blockingGet());
        assertEquals(CgmSessionRunTime.EMPTY, repository.get(CgmSessionRunTime.class).blockingGet());
    }

    @Test
    public void seriesRowsGetIdsAndDeletingAMissingRowFails() {
        handler.initDataStorage();
        SliceMetricDBFlowRepository repository = SliceMetricDBFlowRepository_Factory.newInstance(
                SliceMetricConverter_Factory.newInstance(),
                SliceMetricDBFlowQueryFactory_Factory.newInstance(SliceMetricConverter_Factory.newInstance()));

        assertEquals(Long.valueOf(1), repository.add(new SliceMetric(10, 2)).blockingGet());
        assertEquals(Long.valueOf(2), repository.add(new SliceMetric(12, 0)).blockingGet());
        assertEquals(2, repository.queryAll().toList().blockingGet().size());

        Throwable error = repository.delete(new SliceMetric(10, 2)).blockingGet();
        assertTrue(error instanceof DeleteException);
    }

    @Test
    public void tlsCertificateIsFoundByItsExactHostOnly() {
        handler.initDataStorage();
        SecuredTlsCertificateRepository store = SecuredTlsCertificateRepository_Factory.newInstance(
                TlsCertificateQueryFactory_Factory.newInstance());

        store.add(new TlsCertificate().host("cloud.example").cert("PEM")).blockingAwait();

        assertEquals("PEM", store.getByHost("cloud.example").blockingGet().getCert());
        assertTrue(store.getByHost("other.example").isEmpty().blockingGet());
    }

    /** A database file damaged on the disk is reported as corrupted by the integrity check. */
    @Test
    public void damagedDatabaseFileIsReportedAsCorrupted() throws Exception {
        handler.initDataStorage();
        KeyValueDBFlowRepository repository = new KeyValueDBFlowRepository(new Gson());
        for (int i = 0; i < 200; i++) {
            repository.add("key" + i, "value of record " + i).blockingGet();
        }
        FlowManager.destroy();
        File file = context.getDatabasePath(DBFlowDatabase.NAME + ".db");
        try (RandomAccessFile damaged = new RandomAccessFile(file, "rw")) {
            damaged.seek(damaged.length() - 4096);
            damaged.write(new byte[4096]);
        }

        handler.initDataStorage();
        assertEquals(DataStorageStatus.DATABASE_CORRUPTION_DETECTED, handler.checkDataStorageIntegrity());
    }

    /** A secret whose key pair the key store has lost is reported, not read back as its ciphertext. */
    @Test
    public void secretWhoseKeyPairIsGoneIsReportedAsNotDecrypted() {
        StorageSecureRepository repository =
                new SecureRepositoryFactory(context).createStorageSecureRepository();
        List<Object> answers = new ArrayList<>();
        RepositoryListener listener = new RepositoryListener() {
            @Override
            public void onSuccess(String data) {
                answers.add(data);
            }

            @Override
            public void onError(RepositoryError error) {
                answers.add(error.getErrorType());
            }
        };

        repository.putData("main-secret", "s3cret", null);
        repository.requestData("main-secret", listener);
        EncryptionUtility.deleteKeyPair("main-secret");
        repository.requestData("main-secret", listener);

        assertEquals(Arrays.asList("s3cret",
                RepositoryError.ErrorType.DECRYPTION_ERROR), answers);
    }
}
