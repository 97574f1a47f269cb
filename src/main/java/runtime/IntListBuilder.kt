/*
 * Collects single ints and whole IntArrays in call order and flattens them into one IntArray.
 */
package runtime

class IntListBuilder(capacity: Int) : ArrayBuilder<IntArray>(capacity) {
    /**
     * Holds the single values at their position index.
     */
    private val buffer: IntArray = IntArray(capacity)

    fun add(i: Int) {
        buffer[size++] = i
    }

    override fun sizeOf(element: IntArray) = element.size
    fun build(): IntArray = copyInto(buffer, IntArray(totalSize()))
}
