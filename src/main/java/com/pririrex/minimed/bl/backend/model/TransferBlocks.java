package com.pririrex.minimed.bl.backend.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.syvador.model.RepositoryType;
import com.pririrex.minimed.data.syvador.model.SnapshotHeader;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.platform.Optional2;

/**
 * Transfer blocks per repository type together with transfer statistics.
 */
@Identity(uuid = "b276b6cb-4063-44de-8662-6043830770e5")
public class TransferBlocks {

    /**
     * Serves both as the percent scale and as the two-decimal rounding factor in
     * getMissedSlicesPercentage.
     */
    private static final float HUNDRED_PERCENT = 100f;

    public final SnapshotHeader.TypeEnum snapshotType;
    private final DateTime pumpDateTime;
    private final Map<RepositoryType, List<TransferBlockData>> transferBlocksMap;
    private final Map<RepositoryType, Boolean> reCachedRepositories;
    private final List<Integer> rssiList;
    private long compressionTime;
    private long encryptionTime;
    private int totalSlices;
    private int missedSlices;
    private long readRepositoryDuration;

    public TransferBlocks(
            SnapshotHeader.TypeEnum snapshotType,
            DateTime pumpDateTime) {
        this.snapshotType = snapshotType;
        this.pumpDateTime = pumpDateTime;
        // Insertion order here decides the order of typesSet and of the toString output.
        this.transferBlocksMap = new LinkedHashMap<>();
        this.reCachedRepositories = new EnumMap<>(RepositoryType.class);
        this.rssiList = new ArrayList<>();
    }

    private static int sum(Collection<Integer> rssiList) {
        int sum = 0;
        for (int rssi : rssiList) {
            sum += rssi;
        }
        return sum;
    }

    public void accumulateCompressionTime(long compressionTime) {
        this.compressionTime += compressionTime;
    }

    public void accumulateEncryptionTime(long encryptionTime) {
        this.encryptionTime += encryptionTime;
    }

    public void accumulateTotalSlices(int totalSlices) {
        this.totalSlices += totalSlices;
    }

    public void accumulateMissedSlices(int missedSlices) {
        this.missedSlices += missedSlices;
    }

    /**
     * Appends to any blocks already stored for the repository, and leaves its re-cache flag as it
     * was.
     */
    public void addAll(RepositoryType repository, Collection<TransferBlockData> transferBlocks) {
        List<TransferBlockData> blocks = transferBlocksMap.get(repository);

        if (blocks == null) {
            blocks = new LinkedList<>();
            transferBlocksMap.put(repository, blocks);
        }

        blocks.addAll(transferBlocks);
    }

    /**
     * A later call for the same repository overwrites its re-cache flag.
     */
    public void addAll(RepositoryType repository,
            Collection<TransferBlockData> transferBlocks,
            boolean reCached) {
        addAll(repository, transferBlocks);
        reCachedRepositories.put(repository, reCached);
    }

    public void addRssi(Integer rssi) {
        rssiList.add(rssi);
    }

    /**
     * Returns null when no RSSI was added. Integer division truncates toward zero: -65 and -70 sum
     * to -135, which averages to -67.
     */
    public Integer getAverageRssi() {
        return rssiList.isEmpty() ? null : sum(rssiList) / rssiList.size();
    }

    public long getCompressionTime() {
        return compressionTime;
    }

    public long getEncryptionTime() {
        return encryptionTime;
    }

    /**
     * Rounded to two decimals. For example, 3 missed of 7 gives 42.857..., times 100 is 4285.7,
     * which rounds to 4286, and dividing by 100 gives 42.86. With no slices and no misses, 0/0 is
     * NaN, Math.round turns it into 0, and the result is 0.
     */
    public float getMissedSlicesPercentage() {
        return (float)Math.round((missedSlices * HUNDRED_PERCENT / totalSlices) * HUNDRED_PERCENT) / HUNDRED_PERCENT;
    }

    public DateTime getPumpDateTime() {
        return pumpDateTime;
    }

    /**
     * This is a live key view, so repositories added later by addAll show up in it.
     */
    public Set<RepositoryType> typesSet() {
        return transferBlocksMap.keySet();
    }

    public Optional2<Boolean> getReCacheResult(RepositoryType repository) {
        return Optional2.ofNullable(reCachedRepositories.get(repository));
    }

    public long getReadRepositoryDuration() {
        return readRepositoryDuration;
    }

    public void accumulateReadRepositoryDuration(long duration) {
        readRepositoryDuration += duration;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object. For an unknown
     * type it returns an immutable empty list.
     */
    public List<TransferBlockData> getTransferBlocks(RepositoryType repositoryType) {
        return Optional2.ofNullable(transferBlocksMap.get(repositoryType)).orElse(Collections.emptyList());
    }

    private String blockDataToString() {
        if (!transferBlocksMap.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<RepositoryType, List<TransferBlockData>> entry : transferBlocksMap.entrySet()) {
                sb.append(entry.getKey() == null ? "null" : entry.getKey().toString()).append(" = ")
                        .append(entry.getValue().size()).append(" blocks:")
                        .append("{ ")
                        .append(entry.getValue())
                        .append("}. ");
            }
            // Drops the trailing space after the last "}." so that the closing "}" from toString
            // follows it directly.
            return sb.substring(0, sb.length() - 1);
        }
        return "";
    }

    @Override
    public String toString() {
        return "TransferBlocks{" +
                "snapshotType = " + snapshotType +
                ", pumpDateTime = " + pumpDateTime +
                ", transferBlocks = { " + blockDataToString() + "}, compressionTime = " + compressionTime +
                ", encryptionTime = " + encryptionTime + ", totalSlices = " + totalSlices +
                ", missedSlices = " + missedSlices +
                ", rssiList = " + rssiList +
                '}';
    }
}
