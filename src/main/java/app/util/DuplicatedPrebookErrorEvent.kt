/*
 * Shared singleton dialog event with a fixed duplicated-prebook title and description, and no
 * callbacks.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object DuplicatedPrebookErrorEvent : DialogEvent(
    titleRes = R.string.duplicated_prebook_error_title,
    descriptionRes = R.string.duplicated_prebook_error_description
)
