package com.raizlabs.android.dbflow.config;

import com.pririrex.minimed.data.repository.dbflow.DBFlowDatabase_Database;

/** The app's database holder, which FlowManager loads by this name: the main database. */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        putDatabase(new DBFlowDatabase_Database(this));
    }
}
