/*
 * Base for loader inputs, holding an optional title string resource or literal text.
 */
package app.util

import androidx.annotation.StringRes

abstract class LoaderInput(
    @StringRes val titleResId: Int? = null,
    val text: String? = null
)
