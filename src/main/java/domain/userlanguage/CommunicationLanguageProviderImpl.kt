/*
 * Reads the communication Locale from the fetched user profile and returns it only when the
 * TextValidator accepts that locale's language.
 */
package domain.userlanguage

import app.common.error.AppError
import app.common.result.DataState
import app.core.validation.TextValidator
import app.usecase.userprofile.FetchUserProfileUseCase
import java.util.Locale

class CommunicationLanguageProviderImpl(
    private val fetchUserProfileUseCase: FetchUserProfileUseCase,
    private val localeValidator: TextValidator
) : CommunicationLanguageProvider {
    /**
     * A profile fetch error is returned as it is, while a null locale or one whose language fails
     * validation becomes an Error with its own message.
     */
    override suspend fun fetchCommunicationLanguage(): DataState<Locale> =
        when (val result = fetchUserProfileUseCase.fetchUserProfile()) {
            is DataState.Success ->
                result.data.locale?.let { locale ->
                    when (localeValidator.isValid(locale.language.orEmpty())) {
                        true -> DataState.Success(locale)
                        false -> DataState.Error(AppError("Unable to map $locale to a locale"))
                    }
                } ?: DataState.Error(AppError("no locale specified for user"))
            is DataState.Error -> result
        }
}
