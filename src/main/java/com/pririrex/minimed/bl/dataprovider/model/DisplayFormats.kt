package com.pririrex.minimed.bl.dataprovider.model

/**
 * Display formats.
 *
 * @property activeInsulinResolution the active insulin resolution format
 * @property twentyFourHoursTimeFormat time format, i.e. /true/ means 24H format was configured.
 */
data class DisplayFormats(
    val activeInsulinResolution: ActiveInsulinResolution,
    val twentyFourHoursTimeFormat: Boolean) {

    companion object {
        @JvmField
        val DEFAULT_WITH_THOUSANDS =
            DisplayFormats(ActiveInsulinResolution.THOUSANDS, false)
    }

    enum class ActiveInsulinResolution {
        TENTHS, HUNDREDTHS, THOUSANDS
    }
}
