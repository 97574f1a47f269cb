/*
 * Keeps a key blob in memory and in secure storage, downloads it from a network repository, and
 * hands out its decrypted form. downloadKeys goes to the network only when neither memory nor
 * storage can supply keys. storeKeys writes non-empty in-memory bytes to storage as Base64 and
 * then wipes them. getDecryptedKeys reads storage, falls back to memory and decrypts through
 * SakeKeysDecryptor, which needs configure to have run first. The inner listener classes bridge
 * repository callbacks into RxJava emitters.
 */
package app.sake;

import android.util.Log;

import com.pririrex.securerepositories.NetworkSecureRepository;
import com.pririrex.securerepositories.NetworkSecurityRepositoryConfiguration;
import com.pririrex.securerepositories.RepositoryError;
import com.pririrex.securerepositories.RepositoryListener;
import com.pririrex.securerepositories.SecureRepository;
import com.pririrex.securerepositories.StorageSecureRepository;

import app.log.LoggerFactory;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleEmitter;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SakeKeysManager implements SakeKeysService {

    private static final org.slf4j.Logger LOG = LoggerFactory.getLogger("SakeKeysManager");

    private static final byte[] EMPTY_KEYS = new byte[0];

    /**
     * Raw key bytes from the last download, or EMPTY_KEYS when there are none. The field is
     * volatile because it is written from a repository callback and read from Rx callbacks.
     */
    volatile byte[] keys = EMPTY_KEYS;

    /**
     * Stays null until configure runs; getDecryptionKey and getAppSecret throw while these are
     * still null.
     */
    private volatile String decryptionKey = null;

    private volatile String appSecret = null;

    private final NetworkSecureRepository networkRepository;

    private final StorageSecureRepository storageRepository;

    private final SakeKeysDecryptor decryptor;

    private final Base64.Encoder encoder;

    private final Base64.Decoder decoder;

    SakeKeysManager(NetworkSecureRepository networkRepository,
                    StorageSecureRepository storageRepository,
                    SakeKeysDecryptor decryptor,
                    Base64.Encoder encoder,
                    Base64.Decoder decoder) {
        this.networkRepository = networkRepository;
        this.storageRepository = storageRepository;
        this.decryptor = decryptor;
        this.encoder = encoder;
        this.decoder = decoder;

        // Sets a static logger on SecureRepository, so each new manager replaces whichever logger
        // was installed before.
        SecureRepository.setLogger(SakeKeysManager::logRepositoryMessage);
    }

    private static void logRepositoryMessage(int level, String category, String message, Throwable error) {
        // Android DEBUG, ERROR and INFO map to the matching SLF4J levels, and every other level,
        // VERBOSE included, goes to warn. The error argument is not forwarded.
        if (level == Log.DEBUG) {
            LOG.debug("[" + category + "]: " + message);
        } else if (level == Log.ERROR) {
            LOG.error("[" + category + "]: " + message);
        } else if (level == Log.INFO) {
            LOG.info("[" + category + "]: " + message);
        } else {
            LOG.warn("[" + category + "]: " + message);
        }
    }

    @Override
    public Completable storeKeys() {
        // Single.just captures the keys reference when storeKeys() is called, not when the
        // Completable is subscribed.
        return Single.just(keys).flatMapCompletable(this::saveKeys);
    }

    @Override
    public Completable clearKeys() {
        // Storage is deleted first; if deleteData throws, the in-memory keys are left as they
        // were.
        return Completable.fromAction(this::deleteStoredKeys).andThen(Completable.fromAction(this::clearKeysInMemory));
    }

    @Override
    public Maybe<byte[]> getDecryptedKeys() {
        // A failed storage read, including a Base64 decode error, falls back to the in-memory
        // keys. If memory is empty too, the Maybe completes without a value and nothing is
        // decrypted.
        return readStoredKeys().toMaybe()
                .onErrorResumeNext(loadCachedKeys())
                .map(this::decryptKeys);
    }

    @Override
    public Completable downloadKeys() {
        // If memory holds keys, the chain ends at once; otherwise storage is read. Only a storage
        // read that errors starts a network download, and a successful read completes without
        // loading keys into memory. The 30-second timeout covers the whole chain, including the
        // network step.
        return loadCachedKeys()
                .switchIfEmpty(readStoredKeys())
                .ignoreElement()
                .onErrorResumeNext(this::handleDownloadError)
                .timeout(30, TimeUnit.SECONDS);
    }

    @Override
    public void configure(SakeKeyRetrievalConfiguration configuration) {
        networkRepository.configure(new NetworkSecurityRepositoryConfiguration(
                configuration.getUrl(),
                configuration.getKeyOrCloudProjNum(),
                configuration.getCertificate()
        ));

        this.decryptionKey = configuration.getSakeDecryptionKey();
        this.appSecret = configuration.getAppSecret();
        LOG.debug("Applied configuration: {}", configuration);
    }

    private CompletableSource saveKeys(byte[] keys) throws Exception {
        // Any zero-length array counts as having no keys, so nothing is written and the
        // Completable simply completes.
        if (Arrays.equals(keys, EMPTY_KEYS)) {
            return Completable.complete();
        } else {
            return storeEncodedKeys(encoder.encodeToString(keys))
                    .doOnComplete(this::clearKeysInMemory);
        }
    }

    private void deleteStoredKeys() throws Exception {
        storageRepository.deleteData("SAKE");
    }

    private void clearKeysInMemory() {
        // Overwrites the current array in place before dropping the reference, so any holder of
        // that same array also sees zeros.
        Arrays.fill(keys, (byte) 0);
        keys = EMPTY_KEYS;
    }

    private Completable storeEncodedKeys(String encodedKeys) {
        return Completable.create(emitter -> storeKeysInStorage(encodedKeys, emitter));
    }

    private void storeKeysInStorage(String encodedKeys, CompletableEmitter emitter) throws Exception {
        storageRepository.putData("SAKE", encodedKeys, new KeysStoreListener(this, emitter));
    }

    private byte[] decryptKeys(byte[] encryptedKeys) throws GeneralSecurityException {
        try {
            // When configure has not run, the getters throw NullPointerException here, and that is
            // logged and rethrown just like a decryption failure.
            return decryptor.decrypt(encryptedKeys, getDecryptionKey(), getAppSecret());
        } catch (Exception e) {
            LOG.error("SAKE keys decryption failed: ", e);
            throw e;
        }
    }

    private Maybe<byte[]> loadCachedKeys() {
        return Maybe.create(this::emitCachedKeys);
    }

    private Single<byte[]> readStoredKeys() {
        return Single.<String>create(emitter -> requestStoredKeys(emitter))
                .map(s -> decoder.decode(s));
    }

    private void requestStoredKeys(SingleEmitter emitter) throws Exception {
        storageRepository.requestData("SAKE", new KeysReadListener(this, emitter));
    }

    private void downloadFromNetwork(CompletableEmitter emitter) throws Exception {
        KeysDownloadListener listener = new KeysDownloadListener(this, emitter);
        networkRepository.requestData(listener);
        LOG.debug("Started SAKE keys downloading.");
    }

    private Completable cancelDownload() {
        return Completable.create(this::downloadFromNetwork)
                .doOnDispose(networkRepository::cancel);
    }

    private CompletableSource handleDownloadError(Throwable error) throws Exception {
        // The storage error that triggered this is dropped; only a failure of the network download
        // is logged and passed on.
        return cancelDownload()
                .doOnError(SakeKeysManager::logDownloadError);
    }

    private static void logDownloadError(Throwable throwable) throws Exception {
        LOG.error("Cannot download SAKE keys: ", throwable);
    }

    private void emitCachedKeys(MaybeEmitter emitter) throws Exception {
        // Emits the live array rather than a copy, so a later clearKeysInMemory also zeroes what
        // subscribers received.
        if (hasKeys()) {
            emitter.onSuccess(keys);
        } else {
            emitter.onComplete();
        }
    }

    private boolean hasKeys() {
        return !Arrays.equals(keys, EMPTY_KEYS);
    }

    String getDecryptionKey() {
        return Objects.requireNonNull(decryptionKey, "SAKE decryption key is not configured");
    }

    private String getAppSecret() {
        return Objects.requireNonNull(appSecret, "App secret is not configured");
    }

    static org.slf4j.Logger logger() {
        return LOG;
    }

    class KeysDownloadListener implements RepositoryListener {

        final SakeKeysManager outer;

        final CompletableEmitter emitter;

        KeysDownloadListener(SakeKeysManager outer, CompletableEmitter emitter) {
            this.outer = outer;
            this.emitter = emitter;
        }

        @Override
        public void onError(RepositoryError error) {
            // The disposal checks skip callbacks that arrive after the subscriber has gone, for
            // example after a timeout. A CANCELLED error is only logged and does not terminate the
            // emitter.
            if (!emitter.isDisposed()) {
                if (error.getErrorType() == RepositoryError.ErrorType.CANCELLED) {
                    logger().debug("Network security repository request cancelled successfully.");
                } else {
                    emitter.onError(error);
                }
            }
        }

        @Override
        public void onSuccess(String keys) {
            if (!emitter.isDisposed()) {
                if (keys == null) {
                    // A null result is reported as an error, so keys keeps its previous value.
                    emitter.onError(new NullPointerException("Invalid SAKE keys."));
                } else {
                    logger().debug("The SAKE keys successfully downloaded.");
                    // ISO-8859-1 turns each character into one byte, so a string of n characters
                    // yields n bytes.
                    outer.keys = keys.getBytes(StandardCharsets.ISO_8859_1);
                    emitter.onComplete();
                }
            }
        }
    }

    /**
     * Completes the store Completable on success and ignores the result string.
     */
    class KeysStoreListener implements RepositoryListener {
        final SakeKeysManager outer;

        final CompletableEmitter emitter;

        KeysStoreListener(SakeKeysManager outer, CompletableEmitter emitter) {
            this.outer = outer;
            this.emitter = emitter;
        }

        @Override
        public void onError(RepositoryError error) {
            if (!emitter.isDisposed()) {
                emitter.onError(error);
            }
        }

        @Override
        public void onSuccess(String result) {
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        }
    }

    /**
     * Passes the stored string through unchanged; readStoredKeys then decodes it as Base64.
     */
    class KeysReadListener implements RepositoryListener {
        final SakeKeysManager outer;

        final SingleEmitter emitter;

        KeysReadListener(SakeKeysManager outer, SingleEmitter emitter) {
            this.outer = outer;
            this.emitter = emitter;
        }

        @Override
        public void onError(RepositoryError error) {
            if (!emitter.isDisposed()) {
                emitter.onError(error);
            }
        }

        @Override
        public void onSuccess(String keys) {
            if (!emitter.isDisposed()) {
                emitter.onSuccess(keys);
            }
        }
    }
}
