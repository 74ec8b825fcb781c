/*
 * Stores a new Coordinates built from each call's latitude and longitude in a shared
 * Ref.ObjectRef, so each call replaces the value set before.
 */
package app.domain.mapper

import app.core.domain.model.geo.coordinates.Coordinates
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class RefLocationSetter(private val target: Ref.ObjectRef<Coordinates?>): Function2<Double, Double, Unit> {

    override fun invoke(lat: Double, lng: Double) {
        target.element = Coordinates(lat, lng)
    }
}
