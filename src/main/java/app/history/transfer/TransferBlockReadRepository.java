/*
 * A SeriesRepository of TransferBlockReadMetric entries that declares nothing beyond its inherited
 * members.
 */
package app.history.transfer;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockReadMetric;
import com.pririrex.minimed.data.repository.SeriesRepository;

public interface TransferBlockReadRepository extends SeriesRepository<TransferBlockReadMetric> {
}
