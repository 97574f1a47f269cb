/*
 * Adapts an IndexedCollection into forward iterators, one over its keys as primitive ints and one
 * over its values, both stepping by position from 0 up to size().
 */
package app.collections

fun <T> IndexedCollection<T>.asIntIterator() =
    object : IntIterator() {
      private var index = 0

      override fun hasNext() = index < this@asIntIterator.size()

      override fun nextInt() = this@asIntIterator.keyAt(index++)
    }

fun <T> IndexedCollection<T>.asIterator(): Iterator<T> = object : Iterator<T> {
  private var index = 0

  override fun hasNext() = index < this@asIterator.size()

  override fun next() = this@asIterator.valueAt(index++)
}
