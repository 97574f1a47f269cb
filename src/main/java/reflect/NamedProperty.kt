/*
 * Joins a name with the Kotlin Function marker for results of type R.
 */
package reflect

interface NamedProperty<R> : Named<R>, Function<R>
