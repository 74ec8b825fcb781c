/*
 * A per-frame update that moves a marker along the great circle from startPosition to endPosition
 * using spherical linear interpolation of the animated fraction. When targetRotation is given, it
 * also turns the marker from baseRotation towards that target the shorter way round.
 */
package app.booking.ui

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class MarkerSlideAnimationListener(
    private val marker: Marker,
    private val mapHelper: MarkerAnimationState,
    private val startPosition: LatLng,
    private val endPosition: LatLng,
    private val targetRotation: Float?,
    private val baseRotation: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The fraction after the animator's interpolator, normally 0 to 1.
        val t = animator.animatedFraction

        // Interpolate along the great circle between the two positions
        val begin = startPosition
        val end = endPosition
        val lat = Math.toRadians(begin.latitude)
        val lng = Math.toRadians(begin.longitude)
        val lat2 = Math.toRadians(end.latitude)
        val lng2 = Math.toRadians(end.longitude)
        val cosLat = cos(lat)
        val cosLat2 = cos(lat2)
        // The haversine formula gives the central angle between the two points in radians.
        val angle =
            2 * asin(
                sqrt(
                    sin((lat - lat2) / 2).pow(2) +
                            cosLat * cosLat2 * sin((lng - lng2) / 2).pow(2)
                )
            )

        val sinAngle = sin(angle)
        val newPosition =
            if (sinAngle < 0.000001) {
                // Points too close for the great-circle weights: interpolate linearly instead.
                var lngDelta = end.longitude - begin.longitude
                // Wraps the longitude step across the antimeridian. For example, 179 to -179 gives
                // -358, which becomes +2.
                if (lngDelta > 180) lngDelta -= 360 else if (lngDelta < -180) lngDelta += 360
                LatLng(
                    begin.latitude + t * (end.latitude - begin.latitude),
                    begin.longitude + t * lngDelta
                )
            } else {
                // These are the slerp weights. At t=0 they are 1 and 0, giving the start point; at
                // t=1 they are 0 and 1, giving the end point.
                val ratio1 = sin((1 - t) * angle) / sinAngle
                val ratio2 = sin(t * angle) / sinAngle
                // The weighted sum of the two points as 3D unit vectors.
                val x = ratio1 * cosLat * cos(lng) + ratio2 * cosLat2 * cos(lng2)
                val y = ratio1 * cosLat * sin(lng) + ratio2 * cosLat2 * sin(lng2)
                val z = ratio1 * sin(lat) + ratio2 * sin(lat2)

                // Converts the interpolated vector back to latitude and longitude in radians.
                val latitude = atan2(z, sqrt(x * x + y * y))
                val longitude = atan2(y, x)
                LatLng(Math.toDegrees(latitude), Math.toDegrees(longitude))
            }

        marker.position = newPosition

        targetRotation?.let {
            val fromRotation = baseRotation
            // Turn the shorter way round towards the target rotation
            val rotationDelta = (it.toFloat() - fromRotation + 360) % 360
            val shortestDelta = if (rotationDelta > 180) rotationDelta - 360 else rotationDelta
            // For base 350 and delta 20 at fraction 0.5, the result is (10+350+360)%360 = 0.
            marker.rotation = (animator.animatedFraction * shortestDelta + fromRotation + 360) % 360
        }
    }
}
