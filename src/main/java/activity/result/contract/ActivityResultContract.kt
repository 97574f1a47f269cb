package activity.result.contract

import android.content.Context
import android.content.Intent

/**
 * An [ActivityResultContract] defines a protocol with which one can interact with [android.app.Activity]s
 * (or [Intent][android.content.Intent] API equivalents) with nice type safety guarantees.
 *
 * By defining such a contract any transformation may be applied to the input and the output of
 * the [Activity][android.app.Activity], which makes contracts very powerful tools.
 *
 * An optional `getSynchronousResult()` method can also be defined if certain inputs don't actually
 * need to invoke an [Activity][android.app.Activity] and can produce a result immediately.
 *
 * @param I type of the input required to call this contract
 * @param O type of the final output that would be produced with the given input
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Takes input [I] and returns an [Intent] that starts the activity.
     *
     * @param context a [Context] which may be used to create the intent
     * @param input the input of type [I] used to create the intent
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert the result obtained from [Activity.onActivityResult()][android.app.Activity.onActivityResult]
     * to a returnable [O].
     *
     * @param resultCode The numeric result code you originally supplied as the first argument to
     * Activity.setResult().
     * @param intent If non-null, this is what was supplied as the <var>data</var> argument to
     * [android.app.Activity.setResult].
     *
     * @return parsed value of type [O] received as the result of this activity
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result without starting an activity, or null if the activity has to be started.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? { return null }

    /**
     * @property value of type [T] returned as the synchronous result value
     */
    class SynchronousResult<T> internal constructor(val value: T)
}
