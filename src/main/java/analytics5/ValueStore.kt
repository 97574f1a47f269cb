package analytics5

import analytics.model.KeyValueRecordEntity2

interface ValueStore {

    /**
     * Null when nothing is stored under the key.
     */
    operator fun get(key: String): KeyValueRecordEntity2?

    fun insertOrReplace(entity: KeyValueRecordEntity2)
}
