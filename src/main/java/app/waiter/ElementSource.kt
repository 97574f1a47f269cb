/*
 * Declares a source that supplies a NotificationTapAction over elements of type T.
 */
package app.waiter

interface ElementSource<T> {

    fun iterator(): NotificationTapAction<T>

}
