/*
 * Builds the history queries used by the series repository, each as a DBFlowQuery whose apply()
 * runs a select on the HistoryDataDto table and emits the rows as HistoryData. Every apply() call
 * builds and runs its SQL afresh, so one query object can be reused and reflects the table as it
 * is at that moment. Rows are read as a single list, flattened into one emission per row and
 * converted with the converter held by the base class. Every query orders by sequence number.
 */
package com.pririrex.minimed.data.repository.dbflow.history;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.repository.SeriesRepository;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.DBFlowQuery;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import app.history.HistoryQueries;

import io.reactivex.Flowable;

public class HistoryDataDBFlowQueryFactory extends BaseDBFlowQueryFactory<HistoryDataDto, HistoryData> implements HistoryQueries {

    public HistoryDataDBFlowQueryFactory(HistoryDataConverter converter) {
        super(HistoryDataDto.class, HistoryDataDto_Table._id, converter);
    }

    @Override
    public SeriesRepository.Query<HistoryData> queryAllAscBySeqNumber() {
        return new DBFlowQuery<HistoryData>() {
            @Override
            public Flowable<HistoryData> apply() {
                // queryList yields one list; flatMapPublisher turns it into one emission per row,
                // so an empty table completes without emitting anything.
                return RXSQLite.rx(new Select().from(dtoClass).orderBy(HistoryDataDto_Table.sequence_number, true))
                        .queryList()
                        .flatMapPublisher(Flowable::fromIterable)
                        .map(converter::fromDto);
            }
        };
    }

    @Override
    public SeriesRepository.Query<HistoryData> queryFirstRecord() {
        return new DBFlowQuery<HistoryData>() {
            @Override
            public Flowable<HistoryData> apply() {
                // Ascending order with limit 1 picks the lowest sequence number; rows 3, 7 and 9
                // give only 3.
                return RXSQLite.rx(new Select().from(dtoClass).orderBy(HistoryDataDto_Table.sequence_number, true).limit(1))
                        .queryList()
                        .flatMapPublisher(Flowable::fromIterable)
                        .map(converter::fromDto);
            }
        };
    }

    @Override
    public SeriesRepository.Query<HistoryData> queryLastRecord() {
        return new DBFlowQuery<HistoryData>() {
            @Override
            public Flowable<HistoryData> apply() {
                // Descending order with limit 1 picks the highest sequence number; rows 3, 7 and 9
                // give only 9.
                return RXSQLite.rx(new Select().from(dtoClass).orderBy(HistoryDataDto_Table.sequence_number, false).limit(1))
                        .queryList()
                        .flatMapPublisher(Flowable::fromIterable)
                        .map(converter::fromDto);
            }
        };
    }

    @Override
    public SeriesRepository.Query<HistoryData> queryRangeOfSeqNumbers(Long start, Long end) {
        return new DBFlowQuery<HistoryData>() {
            @Override
            public Flowable<HistoryData> apply() {
                Where<HistoryDataDto> where;
                // Either bound may be null to leave that side open, and both bounds are inclusive:
                // start 5 with end 9 returns sequence numbers 5 through 9, start 5 alone returns 5
                // and above, and no bounds returns every row. A start above the end matches
                // nothing.
                if (start != null && end != null) {
                    where = new Select()
                            .from(dtoClass)
                            .where(HistoryDataDto_Table.sequence_number.between(start).and(end))
                            .orderBy(HistoryDataDto_Table.sequence_number, true);
                } else if (start != null) {
                     where = new Select()
                            .from(dtoClass)
                            .where(HistoryDataDto_Table.sequence_number.greaterThanOrEq(start))
                            .orderBy(HistoryDataDto_Table.sequence_number, true);

                } else if (end != null) {
                    where = new Select()
                            .from(dtoClass)
                            .where(HistoryDataDto_Table.sequence_number.lessThanOrEq(end))
                            .orderBy(HistoryDataDto_Table.sequence_number, true);
                } else {
                    where = new Select()
                            .from(dtoClass)
                            .orderBy(HistoryDataDto_Table.sequence_number, true);
                }

                // Whichever branch built the select, rows come out in ascending sequence order.
                return RXSQLite.rx(where).queryList()
                        .flatMapPublisher(Flowable::fromIterable)
                        .map(converter::fromDto);
            }
        };
    }
}
