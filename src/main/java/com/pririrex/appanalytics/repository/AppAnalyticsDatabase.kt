/*
 * Room database base class exposing the RecordingStore and ValueStore DAOs as abstract accessors.
 */
package com.pririrex.appanalytics.repository

import androidx.room.RoomDatabase
import analytics5.RecordingStore
import analytics5.ValueStore

abstract class AppAnalyticsDatabase: RoomDatabase() {
    abstract fun recordingStore(): RecordingStore
    abstract fun valueStore(): ValueStore
}
