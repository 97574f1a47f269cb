package app.infobox

import app.chart2.GraphEventType

data class InfoBoxData @JvmOverloads constructor(
    @get:JvmName("getGraphDataType") val type: GraphEventType,
    @get:JvmName("getTimestamp") val timestampUtcMillis: Long,
    @get:JvmName("getTimeOffset") val timeOffsetMillis: Long,
    val verticalPositionMgdl: Float,
    @get:JvmName("getArguments") val extra: Map<Any, Any> = HashMap(),
)
