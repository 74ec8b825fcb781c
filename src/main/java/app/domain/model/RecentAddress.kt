package app.domain.model

import com.belronex.core.domain.model.address.DomainAddress

/**
 * An address the user went to lately; id names where it came from (the ride).
 */
data class RecentAddress(
    val id: String,
    val address: DomainAddress
)
