/*
 * Describes one map marker as mutable optional fields, all defaulting to null or false.
 */
package map

import android.graphics.drawable.Drawable
import app.core.domain.model.geo.coordinates.Coordinates as Coordinates2

/**
 * Background colour and tint each have both a resource-id field and a theme-attribute field.
 */
data class MapMarkerViewModel constructor(
    val id: String? = null,
    var position: Coordinates2? = null,
    var text: String? = null,
    var bearing: Float? = null,
    var eta: Int? = null,
    var backgroundColorResource: Int? = null,
    var backgroundColorAttr: Int? = null,
    var icon: Drawable? = null,
    var iconOnly: Boolean = false,
    var tintResource: Int? = null,
    var tintAttr: Int? = null,
    var type: MarkerType? = null
)
