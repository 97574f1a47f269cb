/*
 * Starts a history download either from a new secure repository request or by resuming a saved
 * TransferSessionState. Results go into the caches given on each call.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import io.reactivex.Completable;

public interface HistoryAndTraceDownloader {

    Completable newRepositoryTransferSession(byte[] secureRepositoryRequest, DownloaderCachesProvider downloaderCaches,
            boolean operatorListener);

    Completable resumeTransferSession(TransferSessionState lastTransferSession, DownloaderCachesProvider caches);
}
