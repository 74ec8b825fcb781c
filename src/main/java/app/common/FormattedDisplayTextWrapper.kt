/*
 * Pairs a display string with the content-description string for the same text.
 */
package app.common

data class FormattedDisplayTextWrapper(
  val displayValue: String = "",
  val contentDescriptorValue: String = ""
)
