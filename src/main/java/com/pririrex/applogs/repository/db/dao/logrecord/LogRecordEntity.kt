/*
 * Describes one row of the log_records table: Room assigns the id when it is left at 0, and the
 * defaults allow a no-argument constructor.
 */
package com.pririrex.applogs.repository.db.dao.logrecord

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "log_records"
)
internal data class LogRecordEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0L,

    @ColumnInfo(name = "message")
    var message: String = "",

    @ColumnInfo(name = "recording_time")
    var recordingTime: Long = 0L,
)
