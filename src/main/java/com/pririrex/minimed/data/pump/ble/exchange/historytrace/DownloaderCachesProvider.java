/*
 * Supplies one CacheHandle for each kind of data a download produces: slice metrics and records,
 * transfer block creation and read metrics, block data, and transfer session state. A downloader
 * receives this provider on each call and writes each stream to its own cache, so each stream can
 * be read back or cleared separately.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceMetric;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockCreationMetric;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockReadMetric;

public interface DownloaderCachesProvider {

    CacheHandle<SliceMetric> getSliceMetricCache();

    CacheHandle<SliceRecord> getSliceRecordCache();

    CacheHandle<TransferBlockCreationMetric> getTransferBlockCreationMetricCache();

    CacheHandle<TransferBlockReadMetric> getTransferBlockReadMetricCache();

    CacheHandle<TransferBlockData> getTransferBlockDataCache();

    CacheHandle<TransferSessionState> getTransferSessionStateCache();
}
