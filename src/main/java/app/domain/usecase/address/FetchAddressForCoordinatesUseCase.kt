package app.domain.usecase.address

import app.common.result.DataState
import app.repository.address.AddressRepository
import com.belronex.core.domain.model.address.DomainAddress
import java.util.Locale

/**
 * The address at the coordinates (reverse geocoding): the first result, or null when there is none.
 */
class FetchAddressForCoordinatesUseCase(private val addressRepository: AddressRepository) {
    suspend operator fun invoke(latitude: Double, longitude: Double): DataState<DomainAddress?> =
        when (val result = addressRepository.fetchAddresses(
            Locale.getDefault().toLanguageTag().lowercase(), latitude, longitude, 1
        )) {
            is DataState.Success -> DataState.Success(result.data.suggestions.firstOrNull())
            is DataState.Error -> result
        }
}
