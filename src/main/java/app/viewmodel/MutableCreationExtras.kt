package app.viewmodel

/**
 * [CreationExtras] implementation. It allows to set values from [Key2] that this CreationExtras
 * carries.
 *
 * To create an instance different from [CreationExtras.Empty] use proper constructor
 */
class MutableCreationExtras internal constructor(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    /**
     * Copies the entries once, so later writes to initialExtras are not seen here, and writes here
     * do not reach it.
     */
    init {
        data.putAll(initialExtras.data)
    }

    /**
     * Put [element] associated with [key].
     * Current value associated with a [key] will be replaced.
     */
    fun <T> set(key: Key2<T>, element: T) {
            // A null element is stored and reads back as null, the same as an absent key.
            data[key] = element
        }

    override fun <T : Any> get(key: Key2<T>): T? {
        // Safe only while each key is written through set() with its own type T.
        @Suppress("UNCHECKED_CAST")
        return data.get(key) as T?
    }
}
