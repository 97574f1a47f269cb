package app.function

import app.factory.Function2

/**
 * A general function interface
 *
 *
 * @param P1 function parameter 1
 * @param P2 function parameter 2
 * @param R function return type
 */
fun interface TwoArgFunction<P1, P2, R> : Function2<R> {
    /**
     * Operator invoke lets an instance be called directly as f(a, b).
     */
    operator fun invoke(first: P1, second: P2): R
}
