package app.analytics3

import java.util.Date

/**
 * uploadingTime is private, yet still counts in equals, hashCode and toString.
 */
data class AppAnalyticsData(
    /**
     * The date the data was uploaded.
     */
    private val uploadingTime: Date,
    /**
     * The data to be uploaded according to the [partNumber].
     */
    val data: String,
    /**
     * The part number of the data passed in [data].
     */
    val partNumber: Int
)
