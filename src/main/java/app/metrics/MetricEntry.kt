/*
 * Holds one metric as three Gson-serialized fields named identifier, occurrence and value.
 * Equality and hash code use all three fields, so entries with the same id but different
 * occurrence counts are not equal.
 */
package app.metrics

import com.google.gson.annotations.SerializedName

/**
 * occurrence is private, yet Gson still serializes it through its annotation, and toString and
 * equals still use it.
 */
class MetricEntry(
    @SerializedName("identifier")
    val id: MetricId,
    @SerializedName("occurrence")
    private val occurrence: Int,
    @SerializedName("value")
    val value: Any
) {
    override fun toString(): String {
        return "Metric(" +
            "id=$id, occurrence=$occurrence, " +
            "value=$value" +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetricEntry) return false

        if (id != other.id) return false
        if (occurrence != other.occurrence) return false
        // value is typed Any, so this uses the runtime type's equals; arrays, for example, compare
        // by identity.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + occurrence.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
