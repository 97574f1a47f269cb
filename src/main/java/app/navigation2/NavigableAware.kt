package app.navigation2

/**
 * Implemented by navigators that get their Navigable after construction rather than in it.
 */
interface NavigableAware {

    /**
     * Initializes a [Navigable].
     *
     * @param navigable the navigable to use
     */
    fun setNavigable(navigable: Navigable)
}
