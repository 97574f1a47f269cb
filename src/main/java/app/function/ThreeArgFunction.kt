package app.function

import app.factory.Function2

/**
 * A general function interface
 *
 *
 * @param P1 function parameter 1
 * @param P2 function parameter 2
 * @param P3 function parameter 3
 * @param R function return type
 */
fun interface ThreeArgFunction<P1, P2, P3, R> : Function2<R> {
    /**
     * Named combine, not invoke, so callers must write combine(a, b, c).
     */
    fun combine(first: P1, second: P2, third: P3): R
}
