package app.factory

/**
 * Short one-line summaries of throwables for analytics payloads: the exception's class name and
 * its message, followed by those of its causes.
 */
object ExceptionMessages {

    fun describeError(error: Throwable): String =
        generateSequence(error) { it.cause?.takeIf { cause -> cause !== it } }
            .take(MAX_CAUSES)
            .joinToString(separator = CAUSE_SEPARATOR) { describeOne(it) }

    private fun describeOne(error: Throwable): String {
        val name = error.javaClass.simpleName.ifEmpty { error.javaClass.name }
        return error.message?.let { "$name: $it" } ?: name
    }

    private const val MAX_CAUSES = 5
    private const val CAUSE_SEPARATOR = " <- "
}
