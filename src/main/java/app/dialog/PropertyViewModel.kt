/*
 * Holds an optional property and a show flag, which defaults to false.
 */
package app.dialog

data class PropertyViewModel<T>(val property: T? = null,
                                val canShowProperty: Boolean = false)
