/*
 * Declares a Function type that also exposes its parameter count, arity.
 */
package runtime

interface FunctionBase<out R : Any?> : Function<R> {
    val arity: Int
}
