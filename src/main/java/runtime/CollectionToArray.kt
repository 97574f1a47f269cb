/*
 * Copies a collection into a new array, or into one the caller gives, and trusts the iterator over
 * the reported size. Extra elements grow the array by about half: at i = 4 the new size is (13
 * ushr 1) = 6. Fewer elements trim the result to the count read.
 */
package runtime

/**
 * A single shared instance is returned for every empty collection.
 */
private val EMPTY_ARRAY = emptyArray<Any>()

fun collectionToArray(collection: Collection<*>): Array<out Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                // Once the growth computation overflows, the size is capped near Int.MAX_VALUE,
                // and it fails only when already at that cap.
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return result.copyOf(i)
        }
    }
}

/**
 * Reuses the caller's array when it is large enough and marks the end with a null after the last
 * element. Otherwise it allocates a new array with the same component type through reflection.
 */
fun collectionIntoArray(collection: Collection<*>, array: Array<Any?>): Array<out Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            if (result === array) {
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
