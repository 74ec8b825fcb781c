/*
 * The states a booking can report, from authorised and queued through dispatch to completed,
 * cancelled or removed.
 */
package com.belronex.core.data.model.booking.network

enum class BookingStatus {
    authorised, queued, priority, expiring, started, onLocation, dispatched, clear, noShow, deniedByDriver,
    deniedBySystem, cancelled, matchFailed, completed, completedStoredFare, removed, deletionPending
}
