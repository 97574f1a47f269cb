package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import com.pririrex.minimed.data.repository.SeriesRepository;

/**
 * Representation of slice metrics, provides the total number of slices and the number of missed slices
 */
public class SliceMetric implements SeriesRepository.Identifiable {

    /**
     * The only constructor assigns this id, so getId() always returns 0 and instances cannot be
     * told apart by id.
     */
    private static final long ID_NONE = 0;

    private final long id;
    private final int totalSlices;
    private final int missedSlices;

    /**
     * Both counts are stored as given, with no check between them.
     */
    public SliceMetric(int totalSlices, int missedSlices) {
        this.id = ID_NONE;
        this.totalSlices = totalSlices;
        this.missedSlices = missedSlices;
    }

    @Override
    public long getId() {
        return id;
    }

    public int getMissedSlices() {
        return missedSlices;
    }

    public int getTotalSlices() {
        return totalSlices;
    }
}
