package app.function

import app.factory.Function2

/**
 * A general function interface
 *
 *
 * @param R function return type
 */
fun interface NoArgFunction<R> : Function2<R> {
    /**
     * Operator invoke lets an instance be called like a function: f().
     */
    operator fun invoke(): R
}
