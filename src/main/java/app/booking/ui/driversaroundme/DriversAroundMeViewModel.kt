/*
 * Polls the given fetch every ten seconds for drivers around the last focused coordinates, and
 * posts each successful result as one PickupMapState event on driversLiveData. focusOn sets the
 * point and restarts polling, onRefresh restarts it at the same point, and stop ends it. reset
 * forgets remembered positions and posts an empty state. lastPositions is shared by the polling
 * coroutine and reset, and gives each driver's heading between polls.
 */
package app.booking.ui.driversaroundme

import androidx.lifecycle.MutableLiveData
import app.booking.core.model.DomainDriver
import app.booking.ui.pickup.PickupMapState
import app.common.Event
import app.common.calculateBearing
import app.common.result.DataState
import app.core.domain.model.geo.coordinates.Coordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The available cars near the pickup, polled while the pickup screen shows the pin; each poll posts
 * the cars with their heading from their previous place.
 */
class DriversAroundMeViewModel(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    private val fetchDrivers: suspend (Coordinates) -> DataState<List<DomainDriver>>
) {
    val driversLiveData = MutableLiveData<Event<PickupMapState>>()
    private var focus: Coordinates? = null
    private var pollingJob: Job? = null
    /**
     * Maps a driver id to the last non-null position seen; it is guarded by its own lock because
     * polling and reset reach it from different threads.
     */
    private val lastPositions = HashMap<String, Coordinates>()

    fun focusOn(coordinates: Coordinates) {
        focus = coordinates
        onRefresh()
    }

    fun onRefresh() {
        // With no focus yet, nothing is polled.
        val at = focus ?: return
        // Cancelling first keeps a single polling loop, and each call restarts the cycle with an
        // immediate fetch.
        pollingJob?.cancel()
        pollingJob = scope.launch(Dispatchers.Default) {
            while (isActive) {
                val result = fetchDrivers(at)
                if (result is DataState.Success) {
                    // A failed fetch posts nothing, so the last markers stay shown; the loop still
                    // waits and tries again.
                    driversLiveData.postValue(Event(PickupMapState(result.data.mapNotNull { driver ->
                        val id = driver.id ?: return@mapNotNull null
                        val position = driver.currentPosition?.coordinates
                        val bearing = synchronized(lastPositions) {
                            // A first sighting has no previous place, and a driver that has not
                            // moved gives a null bearing.
                            val previous = lastPositions[id]?.takeIf { it != position }?.calculateBearing(position)?.toFloat()
                            // A missing position keeps the stored one, so the next heading is
                            // measured from the last known place.
                            position?.let { lastPositions[id] = it }
                            previous
                        }
                        PickupMapState.DriverMarker(id, position, bearing)
                    })))
                }
                delay(POLL_INTERVAL_MILLIS)
            }
        }
    }

    fun stop() {
        pollingJob?.cancel()
        pollingJob = null
    }

    fun reset() {
        // Cleared so the next poll gives no headings measured from places seen before the reset.
        synchronized(lastPositions) { lastPositions.clear() }
        driversLiveData.postValue(Event(PickupMapState(emptyList())))
    }

    companion object {
        const val POLL_INTERVAL_MILLIS = 10_000L
    }
}
