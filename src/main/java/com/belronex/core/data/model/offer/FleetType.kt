/*
 * Whether an offer's fleet is the standard one or a partner's.
 */
package com.belronex.core.data.model.offer

enum class FleetType {
    standard, partner
}
