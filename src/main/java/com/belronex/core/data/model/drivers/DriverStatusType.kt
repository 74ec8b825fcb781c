/*
 * Whether a driver is free to take a ride or busy.
 */
package com.belronex.core.data.model.drivers

enum class DriverStatusType {
    available, busy
}
