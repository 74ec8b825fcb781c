/*
 * Groups a driver's id, status, location and fleet id; any may be null.
 */
package com.belronex.core.data.model.drivers

data class DriverState(
        val driverId: String? = null,
        val driverStatus: DriverStatus? = null,
        val driverLocation: DriverLocation? = null,
        val fleetId: String? = null
)
