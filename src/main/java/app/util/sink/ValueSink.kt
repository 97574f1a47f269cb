/*
 * Accepts values of any type through suspending send or non-suspending trySend.
 */
package app.util.sink

internal interface ValueSink {
    suspend fun send(value: Any)
    fun trySend(value: Any)
}
