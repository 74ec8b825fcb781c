package com.belronex.core.data.model.user

/**
 * The passenger's profile as the API returns it.
 */
data class User(
    val id: String? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val analyticsId: String? = null,
    val emailVerified: Boolean? = null,
    val communicationLanguage: String? = null
)
