/*
 * One API error entry, and each field defaults to null when omitted.
 */
package com.belronex.core.data.model

data class BelroNexApiError(
    val id: String? = null,
    val message: String? = null,
    val code: String? = null,
    val httpStatusCode: Int? = null
)
