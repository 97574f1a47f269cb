/*
 * Fixes a SeriesRepository to SliceMetric elements and adds no methods beyond those it inherits.
 */
package app.history.slice;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceMetric;
import com.pririrex.minimed.data.repository.SeriesRepository;

public interface SliceMetricRepository extends SeriesRepository<SliceMetric> {
}
