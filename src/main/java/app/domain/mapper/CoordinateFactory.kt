/*
 * Turns a latitude and longitude, in that order, into a Coordinates value, usable as a
 * two-argument function.
 */
package app.domain.mapper

import app.core.domain.model.geo.coordinates.Coordinates
import kotlin.jvm.functions.Function2

object CoordinateFactory : Function2<Double, Double, Coordinates> {

    override fun invoke(latitude: Double, longitude: Double) =
        Coordinates(latitude, longitude)
}
