/*
 * Wraps a Java class. Equality and hashing use only that class.
 */
package runtime

class ClassReference(
    private val jClass: Class<*>,
    private val moduleName: String
) : DataRange {
    override fun referencedClass(): Class<*> = jClass

    /**
     * moduleName plays no part, so two references to the same class are equal whatever their
     * module names.
     */
    override fun equals(other: Any?): Boolean = other is ClassReference && referencedClass() == other.referencedClass()
    override fun hashCode(): Int = referencedClass().hashCode()

    override fun toString(): String =
        "${referencedClass()} (Kotlin reflection is not available)"
}
