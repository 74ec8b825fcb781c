package app.domain.model

import java.util.Locale

/** The signed-in user's profile; analytics sends its id as the user id. */
data class UserProfile(
    val id: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    val phoneNumber: String = "",
    val analyticsId: String? = null,
    val emailVerified: Boolean? = null,
    var locale: Locale? = null
) {
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")
}
