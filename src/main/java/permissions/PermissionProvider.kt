/*
 * Function-style contract returning permission names, called with invocation syntax.
 */
package permissions

interface PermissionProvider {
    operator fun invoke(): List<String>
}
