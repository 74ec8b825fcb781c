/*
 * Fleet record holding company name, fleet type and a nullable list of offers.
 */
package com.belronex.core.data.model.offer

data class Fleet(
    val fleetId: String?,
    val companyName: String?,
    val type: FleetType?,
    val offers: List<Offer>?
)
