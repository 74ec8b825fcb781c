package app.main.booking.di.module.data

import app.booking.network.eta.EtaNetworkDataSource
import app.core.geo.AddressNetworkDataSource
import app.data.coverage.CoverageNetworkDataSource
import app.main.booking.di.module.api.BookingApiModule

/**
 * The booking home's data sources on the backend: geocoding, coverage and ETA.
 */
class BookingNetworkModule {
    fun addressDataSource(api: BookingApiModule) = AddressNetworkDataSource(api.geo)
    fun coverageDataSource(api: BookingApiModule) = CoverageNetworkDataSource(api.coverage)
    fun etaDataSource(api: BookingApiModule) = EtaNetworkDataSource(api.eta)
}
