/*
 * Carries a single coverage flag that may be true, false or null.
 */
package com.belronex.core.data.model

data class CoverageResponse(

    val coverage: Boolean?
)
