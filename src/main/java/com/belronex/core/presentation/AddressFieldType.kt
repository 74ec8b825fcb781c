package com.belronex.core.presentation

/**
 * Which address of the booking a screen or marker is about.
 */
enum class AddressFieldType {
    PICKUP,
    DESTINATION
}
