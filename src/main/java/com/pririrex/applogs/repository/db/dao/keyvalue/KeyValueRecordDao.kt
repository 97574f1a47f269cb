package com.pririrex.applogs.repository.db.dao.keyvalue

/**
 * Access to the key-value settings table.
 */
internal interface KeyValueRecordDao {

    /** Stores the record, replacing any record with the same id. */
    fun add(recordEntity: KeyValueRecordEntity)

    /** The record stored under key, or null. */
    fun get(key: String): KeyValueRecordEntity?
}
