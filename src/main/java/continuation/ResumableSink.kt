package continuation

import ok.g_2

/**
 * This is an interface for a concurrent data sink accepting resumes.
 */
interface ResumableSink<R> {

    /**
     * Context of this sink.
     */
    val context: g_2

    /**
     * Resumes a token with the given value [v].
     */
    fun tryResume(token: Any, v: Any?): Boolean
}
