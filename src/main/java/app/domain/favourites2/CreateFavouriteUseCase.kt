package app.domain.favourites2

import app.favourites.result.FavouriteResult
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

interface CreateFavouriteUseCase {

    /**
     * For CUSTOM (and OTHER) favourites, a missing or rejected name falls back to the address.
     */
    suspend fun createFavourite(
        address: DomainAddress,
        type: DomainFavouriteType,
        name: String?
    ): FavouriteResult
}
