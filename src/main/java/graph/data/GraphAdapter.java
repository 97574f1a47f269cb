/*
 * Contract for sources of chart data: requestData delivers compiled event groups for a range
 * through Callback, and Listener is told when the underlying points change.
 */
package graph.data;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.EventGroup;

import java.util.List;

public interface GraphAdapter {

    interface Callback {
        void onCompiled(List<EventGroup> eventGroups);
    }

    interface Listener {
        void onChanged();
    }

    void requestData(DataRange dataRange, Callback callback);

    void addListener(Listener listener);

    List<EventGroup> getCompiledData();

    List<DataPoint> getDataPoints();

    void dispose();

    void removeListener(Listener listener);
}
