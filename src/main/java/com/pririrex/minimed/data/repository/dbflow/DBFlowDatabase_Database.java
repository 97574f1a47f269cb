package com.pririrex.minimed.data.repository.dbflow;

import com.pririrex.minimed.data.repository.dbflow.binarypackage.BinaryPackageDto_Table;
import com.pririrex.minimed.data.repository.dbflow.certificate.TlsCertificateDto_Table;
import com.pririrex.minimed.data.repository.dbflow.history.HistoryDataDto_Table;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityRecord_Table;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueRecord_Table;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricDto_Table;
import com.pririrex.minimed.data.repository.dbflow.slicerecord.SliceRecordDto_Table;
import com.pririrex.minimed.data.repository.dbflow.snapshotqueue.QueuedSnapshotDto_Table;
import com.pririrex.minimed.data.repository.dbflow.transferblock.TransferBlockDataDto_Table;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation.TransferBlockCreationMetricDto_Table;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read.TransferBlockReadMetricDto_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/** The database definition of {@link DBFlowDatabase}: its name, version and tables. */
public final class DBFlowDatabase_Database extends DatabaseDefinition {

    public DBFlowDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new KeyValueRecord_Table(this), holder);
        addModelAdapter(new IdentityRecord_Table(this), holder);
        addModelAdapter(new HistoryDataDto_Table(this), holder);
        addModelAdapter(new QueuedSnapshotDto_Table(holder, this), holder);
        addModelAdapter(new TlsCertificateDto_Table(this), holder);
        addModelAdapter(new BinaryPackageDto_Table(this), holder);
        addModelAdapter(new SliceMetricDto_Table(this), holder);
        addModelAdapter(new SliceRecordDto_Table(this), holder);
        addModelAdapter(new TransferBlockDataDto_Table(this), holder);
        addModelAdapter(new TransferBlockCreationMetricDto_Table(this), holder);
        addModelAdapter(new TransferBlockReadMetricDto_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return DBFlowDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        return DBFlowDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return DBFlowDatabase.VERSION;
    }
}
