/*
 * Holds the display values for one notification: a required style, header and time, plus optional
 * description, formatted glucose reading, units and out-of-range flag.
 */
package com.pririrex.minimed.ui.home

data class NotificationAttributes (
    val notificationStyle: AnnunciationType,
    val header: String,
    val time: String,
    var descriptionText: String? = null,
    var sgFormattedValue: String? = null,
    var glucoseUnits: String? = null,
    var sgValueIsOor: Boolean = false
) {
    /**
     * Leaves the four optional fields at null and false, the same as their defaults.
     */
    constructor(
        notificationStyle: AnnunciationType,
        header: String,
        time: String
    ) : this(notificationStyle, header, time, null, null, null, false)
}
