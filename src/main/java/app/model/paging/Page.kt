/*
 * Holds optional paging link fields as strings, each defaulting to null.
 */
package app.model.paging

data class Page(
    val pageLink: String? = null,
    val perPage: String? = null,
    val rel: String? = null,
)
