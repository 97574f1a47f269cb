package analytics5

import analytics.model.KeyValueRecordEntity

interface ValueStore {

    /**
     * The return type is non-null, so an unknown key cannot yield null.
     */
    operator fun get(key: String): KeyValueRecordEntity

    fun put(record: KeyValueRecordEntity)
}
