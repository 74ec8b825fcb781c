/*
 * One offer with its ETA, owning fleet id and properties, every field nullable.
 */
package com.belronex.core.data.model.offer

import com.belronex.core.data.model.eta.EtaResponse

data class Offer(
    val id: String?,
    val name: String?,
    val eta: EtaResponse?,
    val fleetId: String?,
    val properties: OfferProperty?
)
