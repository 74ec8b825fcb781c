/*
 * Updates a stored favourite after choosing which name to send. A favourite with no id fails at
 * once. Otherwise the name is chosen and a request body is built from the name, mapped type,
 * address text and coordinates. The data source's result is then returned.
 */
package f.a.c.q.d.editfavourite

import app.domain.mapper.toFavouriteType
import favourites.FavouritesDataSource
import app.domain.favouritename.FavouriteNameValidationUseCase
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.favourites.DomainFavourite

class EditFavouriteUseCaseImpl(
    private val favouritesRepository: FavouritesDataSource,
    private val getValidatedFavouriteNameUseCase: FavouriteNameValidationUseCase
) : EditFavouriteUseCase {

    /**
     * The fallback name is the address description trimmed and cut to 30 characters. A
     * 45-character address keeps its first 30 characters, a 12-character one stays whole, and a
     * null description gives an empty string.
     */
    override suspend fun editFavourite(favourite: DomainFavourite): ViewState {
        // The return inside this block leaves editFavourite directly, so the outer elvis only
        // supplies the error when id is null.
        return favourite.id?.let { favouriteId ->
            val favouriteAddressSubstring = favourite.address.description
                ?.trim()
                ?.let { it.substring(0, minOf(it.length, 30)) }
                ?: ""
            // only the third favourite type takes a validated custom name
            val favouriteName = if (favourite.type.ordinal == 2) {
                // A successful, non-empty validated name wins; an empty success or any validation
                // error falls back to the shortened address.
                when (val nameResult = getValidatedFavouriteNameUseCase.validateName(favourite.name)) {
                    is DataState.Success -> if (nameResult.data.isNotEmpty()) nameResult.data else favouriteAddressSubstring
                    is DataState.Error -> favouriteAddressSubstring
                }
            } else {
                // Other types send the name as given, without validation.
                favourite.name
            }
            // address sends the full, untrimmed description, not the shortened fallback.
            return favouritesRepository.updateFavourite(
                id = favouriteId,
                requestBody = FavouriteRequestBody(
                    name = favouriteName,
                    type = favourite.type.toFavouriteType(),
                    address = favourite.address.description,
                    latitude = favourite.address.coordinates?.latitude,
                    longitude = favourite.address.coordinates?.longitude
                )
            ) ?: ViewState.Error(AppError("Missing required favourite id"))
        } ?: ViewState.Error(AppError("Missing required favourite id"))
    }
}
