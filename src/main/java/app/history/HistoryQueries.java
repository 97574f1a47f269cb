/*
 * Query factory for the HistoryData series that adds ready-made queries for the last record, the
 * first record, all records in ascending sequence-number order, and a range bounded by two
 * sequence numbers.
 */
package app.history;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.repository.SeriesRepository;

public interface HistoryQueries extends SeriesRepository.QueryFactory<HistoryData> {

    SeriesRepository.Query<HistoryData> queryLastRecord();

    SeriesRepository.Query<HistoryData> queryFirstRecord();

    SeriesRepository.Query<HistoryData> queryAllAscBySeqNumber();


    SeriesRepository.Query<HistoryData> queryRangeOfSeqNumbers(Long firstSeqNumber, Long lastSeqNumber);
}
