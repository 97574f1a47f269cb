package com.pririrex.minimed.data.repository.dbflow;

/** Master record for the DbFlow database. */
public final class DBFlowDatabase {

    /** The database name. */
    public static final String NAME = "bleconnect_dbflow";

    /** Database version number. */
    public static final int VERSION = 1;

    /** The start id for all tables that use auto-increment. */
    public static final long AUTOINCREMENT_START_ID = 1;

    /**
     * Throws even when reached through reflection, so this constants holder never gets an
     * instance.
     */
    private DBFlowDatabase() {
        throw new AssertionError("Avoid instantiation");
    }
}
