/*
 * Casts a value to this KClass type and throws ClassCastException when it is not an instance, null
 * included.
 */
package reflect

import kotlin.reflect.KClass

fun <T : Any> KClass<T>.cast(value: Any?): T =
    if (isInstance(value)) {
        @Suppress("UNCHECKED_CAST")
        value as T
    } else throw ClassCastException("Value cannot be cast to ${this.qualifiedName}")
