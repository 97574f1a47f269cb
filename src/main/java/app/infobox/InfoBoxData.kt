package app.infobox

import app.chart2.EventType2

data class InfoBoxData @JvmOverloads constructor(
    val type: EventType2,
    val timestampUtcMillis: Long,
    val timeOffsetMillis: Long,
    val verticalPositionMgdl: Float,
    val extra: Map<Any, Any> = HashMap(),
)
