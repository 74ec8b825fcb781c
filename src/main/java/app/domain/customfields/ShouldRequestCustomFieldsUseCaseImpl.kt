/*
 * Decides whether the user must be asked for custom fields for a booking. Non-business accounts
 * get false straight away, before any fetch. Otherwise the business's field definitions are
 * fetched, and the booking's own fields are validated only when that definition list is non-empty.
 */
package app.domain.customfields

import app.booking.core.model.DomainBooking
import app.common.error.AppError
import app.common.result.DataState
import app.domain.businessaccount.IsBusinessAccountUseCase
import app.domain.fetchcustomfields.FetchBusinessCustomFieldsUseCase
import validation.items.ItemsValidator

class ShouldRequestCustomFieldsUseCaseImpl(
    private val isBusinessAccountUseCase: IsBusinessAccountUseCase,
    private val fetchBusinessCustomFieldsUseCase: FetchBusinessCustomFieldsUseCase,
    private val customFieldsValidator: ItemsValidator
) : ShouldRequestCustomFieldsUseCase {

    override suspend fun shouldRequestCustomFields(booking: DomainBooking): DataState<Boolean> {
        // This check runs first, so no fetch happens for non-business accounts.
        if (!isBusinessAccountUseCase()) {
            return DataState.Success(false)
        }

        return when (val fetchResult = fetchBusinessCustomFieldsUseCase()) {
            is DataState.Success -> {
                if (fetchResult.data.fields.isEmpty()) {
                    DataState.Success(false)
                } else {
                    // A booking with null fields counts as invalid: with definitions present and
                    // fields null, the result is Success(true).
                    val isInvalid = booking.fields?.let {
                        !customFieldsValidator.validate(it)
                    } ?: true

                    DataState.Success(isInvalid)
                }
            }

            is DataState.Error -> DataState.Error(
                AppError(
                    message = "Unable to fetch custom fields"
                )
            )
        }
    }
}
