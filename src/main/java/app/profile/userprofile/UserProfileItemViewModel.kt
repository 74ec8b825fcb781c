/*
 * Holds display values for one profile screen, pairing each optional text with a visibility flag;
 * all flags default to false and optional texts to null, while names and phone are required.
 */
package app.profile.userprofile

data class UserProfileItemViewModel(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val isPhoneNumberVisible: Boolean = false,
    val email: String? = null,
    val isEmailVisible: Boolean = false,
    val accountName: String? = null,
    val isAccountNameVisible: Boolean = false,
    val accountNumber: String? = null,
    val isAccountNumberVisible: Boolean = false,
    val accountReference: String? = null,
    val isAccountReferenceVisible: Boolean = false,
    val communicationLanguageVisible: Boolean = false,
    val communicationLanguageText: String? = null
)
