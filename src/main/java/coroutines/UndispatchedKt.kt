@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block in the current thread with the completion's context and resumes the completion
 * unless the block suspended.
 */
fun <T> ((Continuation<T>) -> Any?).startCoroutineUninterceptedOrReturnLambda(
    completion: Continuation<T>
) {
    // All resumes below go to the continuation returned by the probe, not to the raw completion.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        // The completion's thread context is installed only while the block runs. The finally
        // block restores it even when the block throws.
        updateThreadContext(completion.context, null).let { oldValue ->
            try {
                invoke(actualCompletion)
            } finally {
                restoreThreadContext(completion.context, oldValue)
            }
        }
    } catch (e: Throwable) {
        // A synchronous failure goes to the completion instead of the caller, so the function
        // returns here.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion itself later. Any other value
    // is the finished result.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(result as T)
    }
}

/**
 * Runs the block with the given receiver in the current thread with the completion's context and resumes
 * the completion unless the block suspended.
 */
fun <R, T> ((R, Continuation<T>) -> Any?).startCoroutineUninterceptedOrReturnWithReceiver(
    receiver: R,
    completion: Continuation<T>
) {
    // Same steps as the lambda variant, with the receiver passed as the first argument.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        updateThreadContext(completion.context, null).let { oldValue ->
            try {
                this(receiver, actualCompletion)
            } finally {
                restoreThreadContext(completion.context, oldValue)
            }
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(result as T)
    }
}

/**
 * Runs the block on this scope coroutine and returns its final state, or [COROUTINE_SUSPENDED]
 * if it has not completed yet.
 */
fun <R, T> ScopeCoroutine<T>.invokeUninterceptedWithReceiverOrReturn(
    receiver: R,
    block: (R, Continuation<T>) -> Any?
): Any? {
    // A thrown exception becomes a CompletedExceptionally state, so it completes the coroutine
    // like a returned failure.
    val result = try {
        block(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so the caller suspends until the coroutine completes.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed final state is rethrown to the caller; otherwise the boxed value is unwrapped.
    return if (state is CompletedExceptionally) throw state.cause else state.unboxState()
}
