/*
 * Wraps each API client from a BookingApiModule in its network data source; each call builds a new
 * source, and nearbyDrivers also wraps its source in a repository provider.
 */
package app.main.booking.di.module.data

import app.booking.network.eta.EtaNetworkDataSource
import app.core.geo.AddressNetworkDataSource
import app.data.coverage.CoverageNetworkDataSource
import app.main.booking.di.module.api.BookingApiModule
import app.remote.drivers.DriversNetworkDataSource
import f.a.c.q.d.drivers.NearbyDriversRepositoryProvider

/**
 * The booking home's data sources on the backend: geocoding, coverage, ETA and nearby drivers.
 */
class BookingNetworkModule {
    /**
     * Reading api.geo creates the client on first use, so the module's lateinit network must be
     * set first or the read throws.
     */
    fun addressDataSource(api: BookingApiModule) = AddressNetworkDataSource(api.geo)
    fun coverageDataSource(api: BookingApiModule) = CoverageNetworkDataSource(api.coverage)
    fun etaDataSource(api: BookingApiModule) = EtaNetworkDataSource(api.eta)
    fun nearbyDrivers(api: BookingApiModule) = NearbyDriversRepositoryProvider(DriversNetworkDataSource(api.drivers))
}
