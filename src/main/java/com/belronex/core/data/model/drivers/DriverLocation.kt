/*
 * Latitude and longitude with a Long update time; each may be null.
 */
package com.belronex.core.data.model.drivers

data class DriverLocation(
        val lastUpdatedAt: Long? = null,
        val latitude: Double? = null,
        val longitude: Double? = null
)
