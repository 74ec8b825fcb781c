/*
 * Base for banner content. Every field is open and has a default, so subclasses override only what
 * they set, and text can be a resource or a literal.
 */
package app.util

abstract class BannerMessage(
    open val duration: Duration = Duration.SHORT,
    open val dismissible: Boolean = true,
    open val messageRes: Int? = null,
    open val message: String? = null,
    open val iconRes: Int? = null,
    open val actionLabel: String? = null,
    open val actionLabelRes: Int? = null,
    open val action: (() -> Unit)? = null,
    open val secondaryAction: (() -> Unit)? = null
)
