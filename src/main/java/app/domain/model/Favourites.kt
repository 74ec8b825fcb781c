/*
 * Groups the user's home, work and other favourite places.
 */
package app.domain.model

import com.belronex.core.domain.model.favourites.DomainFavourite

data class Favourites(
    val home: DomainFavourite?,
    val work: DomainFavourite?,
    val favourites: List<DomainFavourite>
)
