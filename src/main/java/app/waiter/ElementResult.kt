package app.waiter

/**
 * One element that an [ElementSource] hands out.
 */
interface ElementResult<T> {

    val value: T

}
