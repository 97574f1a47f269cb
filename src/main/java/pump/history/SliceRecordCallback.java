/*
 * Specializes SeriesRepository.QueryFactory to SliceRecord without adding members, so that query
 * factory has a type of its own.
 */
package pump.history;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;
import com.pririrex.minimed.data.repository.SeriesRepository;

public interface SliceRecordCallback extends SeriesRepository.QueryFactory<SliceRecord> {
}
