package throwables

import bl.DefaultReporter
import bl.Reporter
import java.lang.reflect.Method

/**
 * Looks up `addSuppressed` and `getSuppressed` on [Throwable] through reflection, so that they are
 * only called where the runtime provides them.
 */
private object SuppressedMethods {

    /**
     * Public methods only, inherited ones included; looked up once, when the object is first used.
     */
    private val methods = Throwable::class.java.methods

    @JvmField
    val addSuppressedMethod: Method? = methods.firstOrNull {
        (it.name == "addSuppressed") && (it.parameterTypes.lastOrNull() == Throwable::class.java)
    }

    @JvmField
    val getSuppressedMethod: Method? = methods.firstOrNull {
        it.name == "getSuppressed"
    }
}

internal open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when no matching addSuppressed was found, so callers never need to check
        // the runtime.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createReporter(): Reporter = DefaultReporter()

}
