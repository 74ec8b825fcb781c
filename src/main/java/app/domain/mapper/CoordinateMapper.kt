package app.domain.mapper

import app.core.domain.model.geo.coordinates.Coordinates
import kotlin.jvm.functions.Function2

/**
 * A stateless pair-to-Coordinates function, passed where a two-argument function is expected, as
 * in letIfBothNotNull.
 */
object CoordinateMapper : Function2<Double, Double, Coordinates> {

    override fun invoke(latitude: Double, longitude: Double) =
        Coordinates(latitude, longitude)
}
