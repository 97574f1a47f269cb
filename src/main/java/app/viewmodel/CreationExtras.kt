package app.viewmodel

/**
 * Map-like object used to pass extra information necessary to create a new [ViewModel]
 *
 * @see [Key2]
 */
abstract class CreationExtras internal constructor() {

    /**
     * Key for the elements in [CreationExtras]
     *
     * @param T elements of type [T] will be stored in [CreationExtras] with this key for type
     * safety
     */
    interface Key2<T>

    /**
     * Returns a value associated with the given key.
     */
    abstract fun <T : Any>get(key: Key2<T>): T?

    internal val data: MutableMap<Key2<*>, Any?> = mutableMapOf()

    /**
     * Always returns null; its data map stays empty because nothing here writes to it.
     */
    object Empty : app.viewmodel.CreationExtras() {
        /**
         * Any key, of any type, finds nothing.
         */
        override fun <T : Any> get(key: app.viewmodel.CreationExtras.Key2<T>): T? = null
    }
}
