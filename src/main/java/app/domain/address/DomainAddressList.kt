/*
 * Holds address results with an optional source string; the list itself is non-null but may be
 * empty.
 */
package app.domain.address

import com.belronex.core.domain.model.address.DomainAddress

data class DomainAddressList(
    val suggestions: List<DomainAddress>,
    val source: String?
)
