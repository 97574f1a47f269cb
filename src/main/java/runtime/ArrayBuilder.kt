/*
 * Builds one flat array from a series of positions. Each position holds either a single value or a
 * whole spread array. A subclass stores the single values and measures spread elements with
 * sizeOf.
 */
package runtime

abstract class ArrayBuilder<T : Any>(private val capacity: Int) {
    @Suppress("UNCHECKED_CAST")
    private val array: Array<T?> = arrayOfNulls<Any?>(capacity) as Array<T?>
    protected var size: Int = 0

    protected abstract fun sizeOf(element: T): Int

    /**
     * Takes the next position, which is shared with any subclass method that also advances size.
     * Calling it more than capacity times overflows the array.
     */
    fun append(spreadArgument: T) {
        array[size++] = spreadArgument
    }

    /**
     * Walks all capacity slots rather than only size. Each empty slot counts as one single value.
     */
    protected fun totalSize(): Int {
        var totalSpread = 0
        repeat(capacity) { index ->
            array[index]?.let { element ->
                totalSpread += sizeOf(element)
            } ?: (totalSpread++)
        }
        return totalSpread
    }

    /**
     * Example: with capacity 3 after add(1), append([7,8]) and add(2), this copies values[0], then
     * 7 and 8, then values[2], giving [1,7,8,2].
     */
    protected fun copyInto(values: T, result: T): T {
        var resultIndex = 0
        var lastRangeStart = 0
        repeat(capacity) { index ->
            array[index]?.let { element ->
                if (lastRangeStart < index) {
                    val rangeSize = index - lastRangeStart
                    System.arraycopy(values, lastRangeStart, result, resultIndex, rangeSize)
                    resultIndex += rangeSize
                }
                val elementSize = sizeOf(element)
                System.arraycopy(element, 0, result, resultIndex, elementSize)
                resultIndex += elementSize

                lastRangeStart = index + 1
            }
        }
        if (lastRangeStart < capacity)
            System.arraycopy(values, lastRangeStart, result, resultIndex, capacity - lastRangeStart)
        return result
    }
}
