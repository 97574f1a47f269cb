/*
 * Names SeriesRepository's QueryFactory for TransferBlockReadMetric and adds no members of its
 * own.
 */
package app.history.transfer;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockReadMetric;
import com.pririrex.minimed.data.repository.SeriesRepository;

public interface TransferBlockReadListener extends SeriesRepository.QueryFactory<TransferBlockReadMetric> {
}
