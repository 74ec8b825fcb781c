/*
 * Whether an offer is an ordinary ride or a delivery.
 */
package com.belronex.core.data.model.offer

enum class OfferType {
    standard, delivery
}
