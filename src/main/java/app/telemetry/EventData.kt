package app.telemetry

/**
 * The data part of an [AppAnalyticsEvent]; each event type has its own data class.
 */
interface EventData
