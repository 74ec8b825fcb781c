package com.belronex.core.data.model.user

/**
 * Registers this installation's push token with the signed-in passenger.
 */
data class RegisterDeviceRequestBody(
    val installationId: String,
    val pushToken: String
)
