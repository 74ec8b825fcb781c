/*
 * Wraps the list of places the user went to lately.
 */
package app.domain.model

data class RecentAddressList(
    val addresses: List<RecentAddress>
)
