/*
 * Cycles between two stored ints; after construction or reset, next returns the second value
 * first, because it flips the flag before testing it.
 */
package app.format;

class AlternatingValue
{
    private final int firstValue;
    private final int secondValue;
    private boolean useFirstValue;
    AlternatingValue(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        useFirstValue = true;
    }

    int next() {
        // The flip happens before the test, so starting from true the calls return second, first,
        // second, and so on.
        return (useFirstValue ^= true) ? firstValue : secondValue;
    }

    void reset() {
        useFirstValue = true;
    }
}
