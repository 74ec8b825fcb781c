/*
 * Wraps a list of API errors, and the list defaults to null when absent.
 */
package com.belronex.core.data.model

data class BelroNexApiErrorResponse(
        val errors: List<BelroNexApiError>? = null
)
