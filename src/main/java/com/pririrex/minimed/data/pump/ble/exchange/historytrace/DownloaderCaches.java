package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceMetric;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockCreationMetric;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockReadMetric;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloader's caches, held for the life of the app process: one list per kind of record, in
 * the order written.
 */
public class DownloaderCaches implements DownloaderCachesProvider {

    private final CacheHandle<SliceMetric> sliceMetrics = new ListCache<>();
    private final CacheHandle<SliceRecord> sliceRecords = new ListCache<>();
    private final CacheHandle<TransferBlockCreationMetric> blockCreationMetrics = new ListCache<>();
    private final CacheHandle<TransferBlockReadMetric> blockReadMetrics = new ListCache<>();
    private final CacheHandle<TransferBlockData> blockData = new ListCache<>();
    private final CacheHandle<TransferSessionState> sessionStates = new ListCache<>();

    @Override
    public CacheHandle<SliceMetric> getSliceMetricCache() {
        return sliceMetrics;
    }

    @Override
    public CacheHandle<SliceRecord> getSliceRecordCache() {
        return sliceRecords;
    }

    @Override
    public CacheHandle<TransferBlockCreationMetric> getTransferBlockCreationMetricCache() {
        return blockCreationMetrics;
    }

    @Override
    public CacheHandle<TransferBlockReadMetric> getTransferBlockReadMetricCache() {
        return blockReadMetrics;
    }

    @Override
    public CacheHandle<TransferBlockData> getTransferBlockDataCache() {
        return blockData;
    }

    @Override
    public CacheHandle<TransferSessionState> getTransferSessionStateCache() {
        return sessionStates;
    }

    /**
     * getAll returns a copy, so later writes do not change a list already handed out.
     */
    private static final class ListCache<T> implements CacheHandle<T> {

        private final List<T> items = new ArrayList<>();

        @Override
        public Completable write(T data) {
            return Completable.fromAction(() -> {
                synchronized (items) {
                    items.add(data);
                }
            });
        }

        @Override
        public Completable clear() {
            return Completable.fromAction(() -> {
                synchronized (items) {
                    items.clear();
                }
            });
        }

        @Override
        public Single<List<T>> getAll() {
            return Single.fromCallable(() -> {
                synchronized (items) {
                    return new ArrayList<>(items);
                }
            });
        }
    }
}
