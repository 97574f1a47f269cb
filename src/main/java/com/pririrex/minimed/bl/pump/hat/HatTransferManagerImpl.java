package com.pririrex.minimed.bl.pump.hat;

import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DownloaderCachesProvider;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.LastSecureSessionId;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.TransferSessionState;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception.MaxAttemptsException;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;

import io.reactivex.Completable;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Runs History and Trace transfers. A transfer interrupted earlier (its session state still
 * cached) is resumed, at most {@link #MAX_RESUMING_ATTEMPTS} times in a row; otherwise a new
 * transfer session is requested with the token of the HATS secure session, at most
 * {@link #MAX_RESTARTING_ATTEMPTS} times in a row. The attempts are counted in
 * {@link ArdatTransferContext}, which a completed transfer resets.
 */
public class HatTransferManagerImpl implements HatTransferManager {

    static final int MAX_RESUMING_ATTEMPTS = 3;

    /**
     * A new transfer failing this many times in a row ends the transfer with MaxAttemptsException
     * (its cause the last failure), which the collector stores as failed instead of asking for
     * another connection recovery.
     */
    static final int MAX_RESTARTING_ATTEMPTS = 3;

    private final HistoryAndTraceDownloader downloader;
    private final DownloaderCachesProvider caches;
    private final SecureSessionsManager secureSessions;
    private final TypedRepository repository;

    public HatTransferManagerImpl(HistoryAndTraceDownloader downloader, DownloaderCachesProvider caches,
                                  SecureSessionsManager secureSessions, TypedRepository repository) {
        this.downloader = downloader;
        this.caches = caches;
        this.secureSessions = secureSessions;
        this.repository = repository;
    }

    @Override
    public Completable startTransfer() {
        return repository.get(ArdatTransferContext.class)
                .toSingle(ArdatTransferContext.INITIAL_STATE)
                .flatMapCompletable(context -> caches.getTransferSessionStateCache().getAll()
                        .flatMapCompletable(states -> states.isEmpty()
                                || context.getResumingAttempts() >= MAX_RESUMING_ATTEMPTS
                                ? restart(context)
                                : resume(context, states)))
                .andThen(finish());
    }

    private Completable restart(ArdatTransferContext context) {
        int attempt = context.getRestartingAttempts() + 1;
        return store(new ArdatTransferContext(attempt, 0))
                .andThen(secureSessions.reuseSession(SecureSessionType.HATS)
                        .switchIfEmpty(secureSessions.openSecureSession(SecureSessionType.HATS)))
                .flatMapCompletable(sessionId -> repository.add(new LastSecureSessionId(sessionId.getId())).ignoreElement())
                .andThen(secureSessions.getDeviceToken(SecureSessionType.HATS))
                .flatMapCompletable(token -> downloader.newRepositoryTransferSession(
                        token.getValue().getBytes(StandardCharsets.UTF_8), caches, false))
                .onErrorResumeNext(error -> Completable.error(attempt < MAX_RESTARTING_ATTEMPTS ? error
                        : new MaxAttemptsException("History and Trace transfer failed " + attempt + " times in a row.", error)));
    }

    /**
     * Resumes from the latest cached session state.
     */
    private Completable resume(ArdatTransferContext context, List<TransferSessionState> states) {
        return store(new ArdatTransferContext(context.getRestartingAttempts(), context.getResumingAttempts() + 1))
                .andThen(downloader.resumeTransferSession(states.get(states.size() - 1), caches));
    }

    private Completable finish() {
        return caches.getTransferSessionStateCache().clear()
                .andThen(store(ArdatTransferContext.INITIAL_STATE));
    }

    private Completable store(ArdatTransferContext context) {
        return repository.add(context).ignoreElement();
    }
}
