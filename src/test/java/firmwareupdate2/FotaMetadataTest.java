package firmwareupdate2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.metadata.JsonMetadataParser;
import app.metadata.MetadataSignatureValidationTransformer;
import app.metadata.MetadataZipExtractor;
import app.platform.AndroidEnvironmentInfo;
import app.platform.Clock;
import app.pump.settings.Base64Decoder;
import app.singleton.CryptoFactory;
import app.syvador.MasRequestFactory;
import app.syvador.MetadataEndpointBuilder;
import app.syvador.PublicApiMetadataSource;
import com.google.gson.Gson;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler_Factory;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository;
import com.pririrex.minimed.data.syvador.converters.AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory;
import com.pririrex.minimed.data.syvador.converters.BleNgpDiagnosticRemoteLogTransformer_Factory;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl_Factory;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutorImpl_Factory;
import com.pririrex.minimed.fota.data.backend.model.FirmwareUpdateMetadata;
import crypto2.KeyManager;
import io.reactivex.Single;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/**
 * The update metadata as the app fetches it: the metadata zip from the stub server's public files
 * (update-paths.json and its signature), its signature checked with the server's key, read and
 * searched for the pump's update path.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class FotaMetadataTest {

    private StubServer server;
    private DBFlowStorageHandler storage;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("fota-metadata");
        Files.createDirectories(data.resolve("fota"));
        Files.write(data.resolve("fota/update-paths.json"), ("{\"format_version\":\"1.0\",\"document_revision\":3,"
                + "\"last_updated\":\"2026-12-01\",\"paths\":[{\"src_version\":\"3.11.1001\",\"dst_version\":\"3.12.0001\","
                + "\"properties\":{\"pump_pairing_required\":true,\"training_required\":false,"
                + "\"pre_update_checklist\":[],\"post_update_checklist\":[]}}]}").getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(0, data);
        Application app = RuntimeEnvironment.getApplication();
        storage = DBFlowStorageHandler_Factory.newInstance(app, () -> "database-key");
        storage.initDataStorage();
        Gson gson = new Gson();
        KeyValueDBFlowRepository keys = new KeyValueDBFlowRepository(gson);
        await(keys.add("KEY_BASE_MINIMED_PUBLIC_URL", server.getBaseUrl() + "/public"));
        await(keys.add("KEY_REGION_FROM_COUNTRY_SELECTION_ACTION", "US"));
        AndroidEnvironmentInfo environment = new AndroidEnvironmentInfo(app);
        String key = new String(Files.readAllBytes(data.resolve("discovery-signature-key.txt")), StandardCharsets.UTF_8);

        source = new PublicApiMetadataSource(
                new MasRequestFactory(new MetadataEndpointBuilder(keys, environment),
                        MasRequestBodyBuilderImpl_Factory.newInstance(new IdentityDBFlowRepository(gson),
                                BleNgpDiagnosticRemoteLogTransformer_Factory.newInstance(new Clock(), environment),
                                AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory.newInstance(new Clock(), environment),
                                gson)),
                MasRequestExecutorImpl_Factory.newInstance(), new MasResponseToStringTransformer(),
                new MetadataZipExtractor(),
                new MetadataSignatureValidationTransformer(key, new Base64Decoder(), new KeyManager(Base64.getDecoder()),
                        new CryptoFactory()),
                new JsonMetadataParser(gson));
    }

    private PublicApiMetadataSource source;

    @After
    public void tearDown() {
        server.stop();
        storage.deleteDataStorage();
    }

    @Test
    public void metadataZipIsFetchedCheckedAndRead() {
        FirmwareUpdateMetadata metadata = await(
                new RetrieveFirmwareUpdateMetadataUseCase(source).retrieve("3.11.1001", "3.12.0001"));
        assertEquals("3.12.0001", metadata.getUpdatePathDescriptor().getDstVersion());
        assertTrue(metadata.getUpdatePathDescriptor().getProperties().getPumpPairingRequired());
    }

    private <T> T await(Single<T> single) {
        io.reactivex.observers.TestObserver<T> observer = single.test();
        long end = System.currentTimeMillis() + 20_000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }
}
