/*
 * Ties the base query factory to the read-metric row class, keyed by the _id column, and exposes
 * it as a TransferBlockReadListener.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockReadMetric;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowQueryFactory;

import app.history.transfer.TransferBlockReadListener;

public class TransferBlockReadMetricDBFlowQueryFactory
        extends BaseDBFlowQueryFactory<TransferBlockReadMetricDto, TransferBlockReadMetric>
        implements TransferBlockReadListener {

    /**
     * Package-private; the _id property from the table adapter is the key column handed to the
     * base class.
     */
    TransferBlockReadMetricDBFlowQueryFactory(TransferBlockReadMetricConverter converter) {
        super(TransferBlockReadMetricDto.class, TransferBlockReadMetricDto_Table._id, converter);
    }
}
