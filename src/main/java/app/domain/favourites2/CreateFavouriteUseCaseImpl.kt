/*
 * Saves an address as a favourite through the favourites data source and turns the outcome into a
 * FavouriteResult. The name is chosen first, by favourite type, with a fallback built from the
 * address description. It is then sent together with the address and its coordinates. One
 * particular error code maps to Empty and other errors pass through, while a Loading state yields
 * Success with a favourite built from the inputs rather than from the response.
 */
package app.domain.favourites2

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.favouritename.FavouriteNameValidationUseCase
import app.domain.mapper.toFavouriteType
import app.favourites.result.FavouriteResult
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import favourites.FavouritesDataSource

class CreateFavouriteUseCaseImpl(
    private val favouritesRepository: FavouritesDataSource,
    private val getValidatedFavouriteNameUseCase: FavouriteNameValidationUseCase,
) : CreateFavouriteUseCase {

    override suspend fun createFavourite(
        address: DomainAddress,
        type: DomainFavouriteType,
        name: String?
    ): FavouriteResult {
        // The fallback name is the description trimmed and cut to at most 30 characters, e.g. "
        // Main Street 12  " becomes "Main Street 12". It is empty when there is no description.
        val adjustedName = address.description?.trim()?.take(30) ?: ""

        val savingName = when(type) {
            // Only a custom name is validated. An error or empty result uses the fallback.
            // Home and work save the name unvalidated, or empty if null.
            DomainFavouriteType.CUSTOM, DomainFavouriteType.OTHER -> {
                when (val result = getValidatedFavouriteNameUseCase.validateName(name)) {
                    is DataState.Error -> adjustedName
                    is DataState.Success -> result.data.ifEmpty { adjustedName }
                }
            }
            else -> name ?: ""
        }
        // Coordinates stay null when the address has none, and the request's address field carries
        // the untrimmed description, not the shortened fallback.
        return when(val result = favouritesRepository.addFavourite(
            FavouriteRequestBody(
                name = savingName,
                type = type.toFavouriteType(),
                address = address.description,
                latitude = address.coordinates?.latitude,
                longitude = address.coordinates?.longitude,
            )
        )) {
            is ViewState.Error -> when (result.error?.code) {
                "FAVORITE-ADDRESS-SERVICE-05" -> FavouriteResult.Empty
                else -> FavouriteResult.Error(result.error)
            }
            is ViewState.Loading -> FavouriteResult.Success(
                favourite = DomainFavourite(
                    address = address,
                    name = savingName,
                    type = type
                )
            )
        }
    }
}
