/*
 * Permission provider that always returns an empty list of permissions.
 */
package permissions

class EmptyPermissionProvider : PermissionProvider {
    override fun invoke(): List<String> = emptyList()
}
