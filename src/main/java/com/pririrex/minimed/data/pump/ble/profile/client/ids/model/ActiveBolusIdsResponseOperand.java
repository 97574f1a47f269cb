/*
 * Holds the number of active boluses, given to the constructor, and a list of their ids set later;
 * the number is not checked against the list size.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import java.util.ArrayList;
import java.util.List;

public class ActiveBolusIdsResponseOperand {
    private List<Integer> bolusIds;
    private final int numberOfActiveBoluses;

    public ActiveBolusIdsResponseOperand(int numberOfActiveBoluses) {
        this.numberOfActiveBoluses = numberOfActiveBoluses;
    }

    /**
     * setBolusIds must run first, because copying a null list throws NullPointerException.
     */
    public List<Integer> getBolusIds() {
        return new ArrayList<>(bolusIds);
    }

    public int getNumberOfActiveBoluses() {
        return numberOfActiveBoluses;
    }

    public void setBolusIds(List<Integer> bolusIds) {
        this.bolusIds = bolusIds;
    }

    @Override
    public String toString() {
        return "ActiveBolusIdsResponseOperand{" +
                "numberOfActiveBoluses=" + numberOfActiveBoluses +
                ", bolusIds=" + bolusIds +
                '}';
    }
}
