package com.belronex.core.data.model.booking.local

/**
 * The kinds of delivery as the data layer names them.
 */
enum class DeliveryType { grocery, pharmacy, restaurant, other }
