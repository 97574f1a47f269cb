/*
 * Builds DBFlow queries that select the BinaryPackage rows with one history type. Each row is
 * turned back into a BinaryPackage and emitted on an RxJava Flowable. The constructor gives the
 * base factory the DTO class, the _id column and the converter, which the query body later reads
 * as dtoClass and converter. queryByHistoryType is the SeriesRepository entry point and passes
 * straight to createQuery.
 */
package com.pririrex.minimed.data.repository.dbflow.binarypackage;

import com.pririrex.minimed.data.pump.ble.exchange.model.BinaryPackage;
import com.pririrex.minimed.data.repository.SeriesRepository;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.DBFlowQuery;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import io.reactivex.Flowable;

import pump.binary.BinaryPackageListener;

public class BinaryPackageDBFlowQueryFactory extends BaseDBFlowQueryFactory<BinaryPackageDto, BinaryPackage>
        implements BinaryPackageListener {

    public BinaryPackageDBFlowQueryFactory(BinaryPackageConverter converter) {
        // _id is handed to the base factory as the id column of this table.
        super(BinaryPackageDto.class, BinaryPackageDto_Table._id, converter);
    }

    public SeriesRepository.Query queryByHistoryType(int historyType) {
        return createQuery(historyType);
    }

    public DBFlowQuery<BinaryPackage> createQuery(int historyType) {
        return new DBFlowQuery<BinaryPackage>() {
            @Override
            public Flowable<BinaryPackage> apply() {
                // The select returns one list of rows, and flatMapPublisher emits its rows one by
                // one for conversion. With no matching rows, the Flowable completes without
                // emitting anything.
                return RXSQLite.rx(
                        new Select()
                                .from(dtoClass)
                                .where(BinaryPackageDto_Table.history_type.eq(historyType))
                )
                        .queryList()
                        .flatMapPublisher(Flowable::fromIterable)
                        .map(converter::fromDto);
            }
        };
    }
}
