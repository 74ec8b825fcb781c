/*
 * Carries an optional title and hint, plus a callback that receives the entered string.
 */
package app.common

data class GenericInputEvent(
  val title: String? = null,
  val hint: String? = null,
  val onPositiveAction: ((String) -> Unit)? = null
)
