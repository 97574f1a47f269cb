/*
 * Immutable value holding one flag that tells the backfill driver whether to run the same
 * iteration again; equality and hash depend on that flag alone.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import java.util.Objects;

final class IterationResult {
    private final boolean needNextIteration;

    private IterationResult(boolean needNextIteration) {
        this.needNextIteration = needNextIteration;
    }

    public static IterationResult of(boolean nextIteration) {
        return new IterationResult(nextIteration);
    }

    public boolean needNextIteration() {
        return needNextIteration;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = (this == other);
        // Because the class is final, the exact class check matches what instanceof would accept.
        // null and other types compare unequal.
        if (!equal && (other != null) && (IterationResult.class == other.getClass())) {
            IterationResult that = (IterationResult) other;
            equal = (this.needNextIteration == that.needNextIteration);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return Objects.hash(needNextIteration);
    }

    @Override
    public String toString() {
        return "IterationResult{needNextIteration=" + needNextIteration + '}';
    }
}
