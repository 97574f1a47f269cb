package app.coroutines

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

/**
 * Dispatcher on the main looper, or null if it could not be created.
 */
@JvmField
val Main: HandlerDispatcher? = runCatching {
    // Any exception thrown here, including one from the reflective lookup, yields null instead of
    // failing class initialization.
    Looper.getMainLooper().asHandler(async = true).asCoroutineDispatcher()
}.getOrNull()

fun Looper.asHandler(async: Boolean): Handler {
    if (async) {
        // Handler.createAsync(Looper) is invoked through reflection
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        // Null receiver because createAsync is static.
        return method(null, this) as Handler
    }
    return Handler(this)
}
