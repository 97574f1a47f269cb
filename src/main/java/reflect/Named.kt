/*
 * Exposes a read-only name; R appears only in the type, not in the member.
 */
package reflect

interface Named<R> {
    val name: String
}
