package app.startup

/**
 * A task that does nothing.
 */
class NoOpTask {
    /**
     * Empty by design, so calling run has no side effects and never fails.
     */
    fun run() {}
}
