/*
 * Holds how long enrollment took and whether enrollment was performed.
 */
package enrollment

data class HatsMetrics(
    val enrollmentDuration: Long,
    val enrollmentPerformed: Boolean
)
