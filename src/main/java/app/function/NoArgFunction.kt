package app.function


/**
 * A general function interface
 *
 *
 * @param R function return type
 */
fun interface NoArgFunction<R> : Function<R> {
    /**
     * Operator invoke lets an instance be called like a function: f().
     */
    operator fun invoke(): R
}
