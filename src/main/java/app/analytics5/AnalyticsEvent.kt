package app.analytics5

/**
 * One app analytics event: its JSON form, which is stored as an analytics record.
 */
data class AnalyticsEvent(val json: String) {
    /** The text stored in the analytics record. */
    fun toRecord(): String = json
}
