package app.waiter

/**
 * The iterator over the elements of an [ElementSource].
 */
interface NotificationTapAction<T> : Iterator<T>
