package app.main.booking.di.module.api

import app.booking.network.eta.EtaApi
import app.core.geo.GeoService
import app.data.coverage.CoverageApi
import app.remote.drivers.DriversApi
import app.di.Network

/**
 * The backend's APIs that the booking home calls, on the app's network.
 */
class BookingApiModule {
    lateinit var network: Network
    val geo by lazy { network.client(GeoService::class.java) }
    val coverage by lazy { network.client(CoverageApi::class.java) }
    val eta by lazy { network.client(EtaApi::class.java) }
    val drivers by lazy { network.client(DriversApi::class.java) }
}
