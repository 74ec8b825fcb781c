/*
 * Open banner model whose optional text, icon and action callback are all null by default.
 */
package app.util

import android.graphics.drawable.Drawable

open class MessageBanner(
    val text: String? = null,
    val icon: Drawable? = null,
    val onAction: (() -> Unit)? = null,
)
