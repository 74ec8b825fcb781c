/*
 * Pairs a DriverStatusType with a Long update time; both default to null.
 */
package com.belronex.core.data.model.drivers

data class DriverStatus(
        val lastUpdatedAt: Long? = null,
        val status: DriverStatusType? = null
)
