package app.keystore;

import com.pririrex.securerepositories.RepositoryError;
import com.pririrex.securerepositories.StorageSecureRepository;

import crypto2.KeyManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import java.security.Key;
import java.util.Base64;

/**
 * Keeps the database key Base64-encoded under "DATABASE_KEY" in the secure repository.
 */
public class DatabaseKeyStore implements SecureStore {
    private final StorageSecureRepository repository;
    private final Base64.Encoder encoder;
    private final KeyManager keyProvider;

    DatabaseKeyStore(StorageSecureRepository repository, Base64.Encoder encoder, KeyManager keyProvider) {
        this.repository = repository;
        this.encoder = encoder;
        this.keyProvider = keyProvider;
    }

    @Override
    public String getDatabaseKey() {
        // Blocks the calling thread until the repository answers. Only a missing key makes a new
        // key; any other read error leaves the stored key in place and blockingGet throws it, as
        // it does when storing the new key fails.
        return requestSecretSingle("DATABASE_KEY")
                .onErrorResumeNext(this::fallbackKey)
                .blockingGet();
    }

    private String encodedKey() {
        // With a padding encoder, a 32-byte key encodes to 44 characters.
        Key key = keyProvider.generateDefaultAesKey();
        return encoder.encodeToString(key.getEncoded());
    }

    // On a missing key a new key is generated, stored and returned.
    private SingleSource<String> fallbackKey(Throwable throwable) throws Exception {
        if (!(throwable instanceof RepositoryError)
                || ((RepositoryError) throwable).getErrorType() != RepositoryError.ErrorType.DATA_NOT_FOUND) {
            return Single.error(throwable);
        }
        String encodedKey = encodedKey();
        return putSecretCompletable("DATABASE_KEY", encodedKey).toSingleDefault(encodedKey);
    }

    @SuppressWarnings("WeakerAccess")
    public Single<String> requestSecretSingle(String key) {
        // Each subscription calls repository.requestData again; nothing is cached.
        return Single.create(emitter -> requestSecret(key, emitter));
    }

    private void requestSecret(String key, SingleEmitter emitter) throws Exception {
        repository.requestData(key, new DatabaseKeyRequestListener(this, emitter));
    }

    private void putSecret(String key, String value, CompletableEmitter emitter) throws Exception {
        repository.putData(key, value, new DatabaseKeyPutListener(this, emitter));
    }

    @SuppressWarnings("WeakerAccess")
    public Completable putSecretCompletable(String key, String value) {
        return Completable.create(emitter -> putSecret(key, value, emitter));
    }
}
