/*
 * Holds one stored setting as a string key and string value.
 */
package com.pririrex.applogs.repository.db.dao.keyvalue

internal data class KeyValueRecordEntity(
    val id: String,
    val value: String,
)
