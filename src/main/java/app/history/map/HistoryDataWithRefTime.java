/*
 * Pairs a raw history event with the accumulated time context that applied before it. EMPTY is a
 * fixed sentinel; since equals is not overridden, comparing against it matches only that same
 * instance.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;

public class HistoryDataWithRefTime {
    public static final HistoryDataWithRefTime EMPTY = new HistoryDataWithRefTime(HistoryData.UNDEFINED, HistoryTimeContext.ZERO);

    public final HistoryData data;
    public final HistoryTimeContext time;

    public HistoryDataWithRefTime(HistoryData data, HistoryTimeContext time) {
        this.data = data;
        this.time = time;
    }

    @Override
    public String toString() {
        return "HistoryDataWithRefTime{" +
                "data=" + data +
                ", time=" + time +
                '}';
    }
}
