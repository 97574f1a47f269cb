/*
 * A coroutine context element, registered under the CoroutineExceptionHandler key, that swallows
 * every uncaught exception it is handed and does nothing with it.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception handler that ignores every exception it receives.
 */
class NoOpExceptionHandler : AbstractCoroutineContextElement(
    CoroutineExceptionHandler), CoroutineExceptionHandler {

    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
