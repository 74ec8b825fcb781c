package com.belronex.core.data.model.auth

/**
 * The ID token's claims of a legacy business account (password sign-in), named as in the token.
 */
data class DataLegacyBusinessClaims(
    val acr: String? = null,
    val at_hash: String? = null,
    val aud: List<String>? = null,
    val auth_time: Long? = null,
    val exp: Long? = null,
    val iat: Long? = null,
    val iss: String? = null,
    val jti: String? = null,
    val nonce: String? = null,
    val rat: Long? = null,
    val sid: String? = null,
    val sub: String? = null,
    val name: String? = null,
    val given_name: String? = null,
    val family_name: String? = null,
    val phone_number: String? = null,
    val acc_name: String? = null,
    val acc_number: String? = null,
    val acc_reference: String? = null
)
