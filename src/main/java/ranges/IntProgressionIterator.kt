/*
 * Walks an integer progression from first toward last by step, and ends once last itself has been
 * returned.
 */
package ranges

class IntProgressionIterator(first: Int, private val last: Int, private val step: Int) : IntIterator() {
    /**
     * Empty when first already lies past last in the step's direction, e.g. first 5, last 3, step
     * 1.
     */
    private var hasNext: Boolean = if (this.step > 0) first <= last else first >= last
    /**
     * For an empty progression, next starts at last, so the first nextInt takes the last branch
     * and throws.
     */
    private var next: Int = if (this.hasNext) first else last
    
    public override operator fun hasNext() : Boolean {
        return this.hasNext
    }
    
    public override fun nextInt() : Int {
        val value: Int = this.next
        // Returning last clears hasNext instead of adding the step, so next never moves beyond
        // last and cannot overflow there.
        if (value == this.last) {
            if (!this.hasNext) {
                throw NoSuchElementException()
            }
            this.hasNext = false
        } else {
            this.next += this.step
        }
        return value
    }
}
