package com.pririrex.minimed.bl.pump.hat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DownloaderCaches;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DownloaderCachesProvider;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.LastSecureSessionId;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.TransferSessionState;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionId;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionToken;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * History and Trace transfers: an interrupted transfer is resumed from its cached session state,
 * and after three failed resumes a new transfer is requested on the HATS secure session.
 */
public class PumpHatTransferTest {

    private final List<String> downloads = new ArrayList<>();
    private final Map<Class<?>, Object> stored = new HashMap<>();
    private final DownloaderCaches caches = new DownloaderCaches();

    @Test
    public void interruptedTransferIsResumedThreeTimesThenRestartedOnTheHatsSession() {
        HatTransferManager manager = new HatTransferManagerImpl(new Downloader(), caches, new Sessions(), new MapRepository());
        caches.getTransferSessionStateCache().write(new TransferSessionState(7, 2, true, null)).blockingAwait();

        for (int attempt = 1; attempt <= 3; attempt++) {
            manager.startTransfer().test().assertError(IOException.class);
            assertEquals(attempt, ((ArdatTransferContext) stored.get(ArdatTransferContext.class)).getResumingAttempts());
        }
        manager.startTransfer().test().assertComplete();

        assertEquals(List.of("resume 7", "resume 7", "resume 7", "new token-s1"), downloads);
        assertEquals("s1", ((LastSecureSessionId) stored.get(LastSecureSessionId.class)).getSecureSessionId());
        assertEquals(ArdatTransferContext.INITIAL_STATE, stored.get(ArdatTransferContext.class));
        assertTrue(caches.getTransferSessionStateCache().getAll().blockingGet().isEmpty());
    }

    private final class Downloader implements HistoryAndTraceDownloader {
        @Override
        public Completable newRepositoryTransferSession(byte[] request, DownloaderCachesProvider cachesProvider, boolean glucose) {
            return Completable.fromAction(() -> downloads.add("new " + new String(request, StandardCharsets.UTF_8)));
        }

        @Override
        public Completable resumeTransferSession(TransferSessionState state, DownloaderCachesProvider cachesProvider) {
            return Completable.fromAction(() -> downloads.add("resume " + state.toString().replaceAll("\\D*(\\d+).*", "$1")))
                    .andThen(Completable.error(new IOException("connection lost")));
        }
    }

    private static final class Sessions implements SecureSessionsManager {
        @Override
        public Maybe<SecureSessionId> findSession(SecureSessionType type) {
            return Maybe.empty();
        }

        @Override
        public Single<SecureSessionToken> getDeviceToken(SecureSessionType type) {
            return Single.just(new SecureSessionToken("token-s1"));
        }

        @Override
        public Single<SecureSessionId> openSecureSession(SecureSessionType type) {
            return Single.just(new SecureSessionId("s1"));
        }

        @Override
        public Completable closeSession(SecureSessionType type) {
            return Completable.complete();
        }

        @Override
        public Completable discardStoredData() {
            return Completable.complete();
        }

        @Override
        public Maybe<SecureSessionId> reuseSession(SecureSessionType type) {
            return Maybe.empty();
        }
    }

    private final class MapRepository implements TypedRepository {
        @Override
        public <T> Maybe<T> get(Class<T> type) {
            return Maybe.fromCallable(() -> type.cast(stored.get(type)));
        }

        @Override
        public <T> Single<T> add(T object) {
            return Single.fromCallable(() -> {
                stored.put(object.getClass(), object);
                return object;
            });
        }

        @Override
        public Completable delete(Class<?> type) {
            return Completable.fromAction(() -> stored.remove(type));
        }

        @Override
        public <T> Flowable<RepositoryEvent<T>> listen(Class<T> type) {
            return Flowable.never();
        }
    }
}
