package com.pririrex.applogs.repository.db.dao.logrecord

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "LOG_RECORD"
)
internal data class LogRecordEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    var id: Long = 0L,

    @ColumnInfo(name = "MESSAGE")
    var message: String = "",

    @ColumnInfo(name = "RECORDING_TIME")
    var recordingTime: Long = 0L,
)
