/*
 * By default the postal code is hidden, and its format is one lazy catch-all capture group.
 */
package app.domain.model

data class PostalCodeDescriptor(
    val shouldShow: Boolean = false,
    val displayFormat: Regex = Regex("(.*?)")
)
