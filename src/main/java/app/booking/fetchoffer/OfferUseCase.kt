/*
 * Contract for obtaining a delivery offer, implemented by FetchAndSaveOfferUseCase.
 */
package app.booking.fetchoffer

import app.booking.model.offer.OfferResult

interface OfferUseCase {
    suspend fun fetchOffer(): OfferResult
}
