package app.function


/**
 * A general function interface
 *
 *
 * @param P1 function parameter 1
 * @param R function return type
 */
fun interface OneArgFunction<P1, R> : Function<R> {
    /**
     * Operator invoke lets an instance be called directly as f(x).
     */
    operator fun invoke(p1: P1): R
}
