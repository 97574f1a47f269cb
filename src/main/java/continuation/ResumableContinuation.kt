/*
 * A continuation whose volatile state moves by compare-and-set between empty, a list of queued
 * tokens, a waiting j_2, a selected Clause, completed and cancelled. When a waiter is present,
 * tryResumeInternal finds the Clause for the token, swaps the state to that Clause, stores the
 * value and dispatches through ResumeSymbols. Before a waiter exists, tokens are only queued. The
 * e method marks the state completed unless it is cancelled, then cleans up registered clauses.
 */
package continuation

import hl.b2_2
import hl.h_2
import hl.j_2
import hl.p0_2
import ml.d0_2
import ok.g_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class ResumableContinuation<R>(private val coroutineContext: g_2) : h_2(), ResumableSink<R>, b2_2 {

    override val context: g_2
        get() = coroutineContext

    private var clauses: MutableList<Clause>? = null

    private var delegate: d0_2<*>? = null
    private var resumeMode: Int = 0
    private var result: Any? = null

    // one of the marker objects, a list of tokens, a waiting j_2 or the selected Clause
    @Volatile
    private var state: Any? = null


    override fun tryResume(token: Any, value: Any?): Boolean {
        return tryResumeInternal(token, value) == 0
    }

    fun tryResumeResult(token: Any, value: Any?): DataRange {
        return ResumeSymbols.toResult(tryResumeInternal(token, value))
    }

    // Returns 0 when resumed, 1 when the token was queued, 2 when completed and 3 when cancelled.
    private fun tryResumeInternal(token: Any, value: Any?): Int {
        // Every lost compare-and-set, and every null from findClause, loops back to read the state
        // again.
        while (true) {
            when (val state = stateUpdater.get(this)) {
                is j_2 -> {
                    // find clause in clauses list
                    val clause = findClause(token) ?: continue
                    // obtain the cancellation handler of the clause
                    val onCancellationHandler = clause.invokeOnCancellation(this, value)
                    // Losing this race means another resume, completion or cancellation changed
                    // the state first.
                    if (!stateUpdater.compareAndSet(this, state, clause)) {
                        continue
                    }
                    this.result = value
                    // When dispatch fails, the stored value is cleared and the caller sees 2, the
                    // completed code.
                    if (!ResumeSymbols.tryDispatch(state, onCancellationHandler)) {
                        this.result = null
                        return 2
                    }
                    return 0
                }
                // A selected Clause means another token already won, and that is reported with the
                // cancelled code.
                ResumeSymbols.cancelledMarker(), is ResumableContinuation<*>.Clause -> return 3
                ResumeSymbols.completedMarker() -> return 2
                ResumeSymbols.emptyMarker() -> {
                    // For example, a first token on empty becomes listOf(token), and a second
                    // makes a new two-element list, so the compare-and-set checks against the old
                    // list reference.
                    if (stateUpdater.compareAndSet(this, state, listOf(token))) {
                        return 1
                    }
                }
                is List<*> -> {
                    if (stateUpdater.compareAndSet(this, state, state + token)) {
                        return 1
                    }
                }
                else -> error("Unexpected state: $state")
            }
        }
    }

    private fun findClause(token: Any): Clause? {
        // the clause registered for the given token
        val clauses = clauses ?: return null
        // Tokens match by identity. The result is null when no clauses are registered, and it
        // throws when clauses exist but none match.
        return clauses.firstOrNull { it.token === token } ?: error("Clause with object $token is not found")
    }

    override fun invoke(cause: Any?) {
        e(cause as Throwable?)
    }

    override fun d(dispatcher: d0_2<*>, resumeMode: Int) {
        delegate = dispatcher
        this.resumeMode = resumeMode
    }

    override fun e(cause: Throwable?) {
        while (true) {
            val state = stateUpdater.get(this)
            // A cancelled continuation is left alone, and no clause cleanup runs.
            if (state === ResumeSymbols.cancelledMarker()) {
                return
            }
            // Any other state, including a selected Clause, is replaced by completed.
            if (stateUpdater.compareAndSet(this, state, ResumeSymbols.completedMarker())) {
                break
            }
        }
        // clean up every registered clause
        val clauses = clauses ?: return
        clauses.forEach(Clause::cleanup)
        result = ResumeSymbols.unresolvedMarker()
        this.clauses = null
    }

    inner class Clause {

        var token: Any? = null
        private var param: Any? = null
        var onCancellation: (ResumableSink<*>.(param: Any?, value: Any?) -> ((Throwable?) -> Unit)?)? = null

        var handle: Any? = null
        var index = 0

        fun invokeOnCancellation(sink: ResumableSink<*>, value: Any?): ((Throwable?) -> Unit)? = this.onCancellation?.let { sink.it(param, value) }

        fun cleanup() {
            // Handles of other types are ignored.
            when (val state = handle) {
                is d0_2<*> -> state.o(index, null, this@ResumableContinuation.context)
                is p0_2 -> state.dispose()
            }
        }
    }

    companion object {
        /**
         * The updater finds the field by the name "state", so renaming that field breaks class
         * initialization.
         */
        private val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ResumableContinuation::class.java,
                Any::class.java,
                "state"
        )
    }
}
