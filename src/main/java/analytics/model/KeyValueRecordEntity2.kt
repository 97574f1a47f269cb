/*
 * Immutable string id and value pair, printed as KeyValueRecordEntity(id=…, value=…).
 */
package analytics.model

data class KeyValueRecordEntity2(
    val id: String,
    val value: String,
) {
    override fun toString(): String = "KeyValueRecordEntity(id=$id, value=$value)"
}
