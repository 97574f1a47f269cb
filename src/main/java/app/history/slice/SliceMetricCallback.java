/*
 * Specializes SeriesRepository.QueryFactory to SliceMetric records without adding any members of
 * its own.
 */
package app.history.slice;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceMetric;
import com.pririrex.minimed.data.repository.SeriesRepository;

public interface SliceMetricCallback extends SeriesRepository.QueryFactory<SliceMetric> {
}
