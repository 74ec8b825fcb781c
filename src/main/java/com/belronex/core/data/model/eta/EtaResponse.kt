/*
 * Holds an arrival-time result; duration is nullable, so it may be absent.
 */
package com.belronex.core.data.model.eta

data class EtaResponse(
    val duration: Int?
)
