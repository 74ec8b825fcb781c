/*
 * Describes an activity to launch by its fully qualified class name, with mutable switches that
 * ActivityFlowLauncher turns into Intent flags.
 */
package app.navigation

data class Flow(
    val className: String,
    var clearTop: Boolean = false,
    var clearTask: Boolean = false,
    var noAnimation: Boolean = false
)
