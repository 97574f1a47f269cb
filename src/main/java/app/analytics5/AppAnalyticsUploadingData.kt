package app.analytics5

import java.util.Date

/**
 * Data describes single app analytics portion which should be uploaded to server for collecting.
 */
data class AppAnalyticsUploadingData(

        /** Date and time when data was packed for uploading.*/
        val uploadingTime: Date,

        /** String with data which should be uploaded. */
        val data: String,

        /** Number of the current analytics portion. */
        val partNumber: Int
)
