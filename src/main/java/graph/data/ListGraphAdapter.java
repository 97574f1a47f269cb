/*
 * Adapter fed with arbitrary objects: updateAsync queues a job on the inherited single-thread
 * executor. The job maps each object through the Mapper, drops null results, and replaces the
 * stored points, which notifies listeners on that thread.
 */
package graph.data;

import app.chart2.DataPoint;
import java.util.function.Function;

import java.util.ArrayList;
import java.util.List;

public class ListGraphAdapter extends BaseGraphAdapter {

    private final Mapper mapper;

    public ListGraphAdapter(Mapper mapper) {
        super(new GraphDataCompiler());
        this.mapper = mapper;
    }

    private void mapAndStore(List list) {
        setDataPoints(mapPoints(list));
    }

    private List<DataPoint> mapPoints(List<?> values) {
        List<DataPoint> newDataPoints = new ArrayList<>(values.size());
        for (Object v : values) {
            DataPoint dp = mapper.apply(v);
            if (dp != null) {
                newDataPoints.add(dp);
            }
        }
        return newDataPoints;
    }

    public void updateAsync(List<?> values) {
        // After dispose the executor is shut down, so updates are dropped without any error.
        if (executor.isShutdown()) {
            return;
        }
        ListGraphAdapter self = this;
        executor.execute(() -> self.mapAndStore(values));
    }

    /**
     * A null result from the mapper means the object is skipped by mapPoints.
     */
    public interface Mapper extends Function<Object, DataPoint> {

    }
}
