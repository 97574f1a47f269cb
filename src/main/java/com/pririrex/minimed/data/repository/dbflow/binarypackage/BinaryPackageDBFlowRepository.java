/*
 * Repository of BinaryPackage series backed by DBFlow. It wires the DTO class, the converter and
 * the binary package query factory into the shared base repository. queryFactory exposes that
 * factory through its listener interface.
 */
package com.pririrex.minimed.data.repository.dbflow.binarypackage;

import com.pririrex.minimed.data.pump.ble.exchange.model.BinaryPackage;
import com.pririrex.minimed.data.repository.SeriesRepository;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowSeriesRepository;

import io.reactivex.Flowable;

import pump.binary.BinaryPackageListener;

public class BinaryPackageDBFlowRepository extends BaseDBFlowSeriesRepository<BinaryPackageDto, BinaryPackage> {

    /**
     * The constructor is package-private, so code outside this package gets instances through the
     * Dagger factory beside this class.
     */
    BinaryPackageDBFlowRepository(BinaryPackageConverter converter,
                                  BinaryPackageDBFlowQueryFactory binaryPackageQueryFactory) {
        super(BinaryPackageDto.class, converter, binaryPackageQueryFactory);
    }

    /**
     * Returns the base class's stream unchanged.
     */
    @Override
    public Flowable<? extends SeriesRepository<BinaryPackage>> listen() {
        return super.listen();
    }

    @Override
    public BinaryPackageListener queryFactory() {
        // The cast relies on the base class returning the factory passed to the constructor. That
        // factory is a BinaryPackageDBFlowQueryFactory, which implements BinaryPackageListener.
        return (BinaryPackageListener) super.queryFactory();
    }
}
