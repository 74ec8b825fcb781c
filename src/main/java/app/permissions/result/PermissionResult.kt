/*
 * Outcome of a permission check; a denial also says whether a rationale should be shown.
 */
package app.permissions.result

sealed class PermissionResult {

    object Granted : PermissionResult()

    data class Denied(val shouldShowRationale: Boolean) : PermissionResult()
}
