/*
 * A Runnable that sets the bottom sheet background from the activity's current navigation
 * fragment. The background is cleared when there is no fragment or it does not show navigation.
 * Otherwise a rounded Material shape drawable is built and filled with colorSurface, with an
 * elevation overlay added in dark mode.
 */
package app.booking.ui

import android.content.res.ColorStateList
import com.crossstreetcars.passengerapp.R
import com.google.android.material.elevation.ElevationOverlayProvider
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.belronex.booking.presentation.BookingActivity
import app.util.isDarkModeActive
import app.util.resolveColor

internal class BottomSheetBackgroundUpdater(private val activity: BookingActivity) : Runnable {
    override fun run() {
        val currentNavFragment = activity.getCurrentNavFragment()
        // A null background here removes any previously set rounded shape. A later run can rebuild
        // it.
        if (currentNavFragment == null || !currentNavFragment.shouldShowNavigation()) {
            activity.binding.bottomSheet.background = null
            return
        }

        val shapeAppearanceModel = ShapeAppearanceModel.builder(
            activity, R.style.ShapeAppearance_MaterialComponents_MediumComponent,
            R.style.ShapeAppearanceOverlay_RoundedCornerShape
        ).build()

        val background = MaterialShapeDrawable(shapeAppearanceModel)
        // The elevation is read from the sheet at run time, so the dark-mode overlay follows its
        // current elevation. Light mode ignores it.
        val elevation: Float = activity.binding.bottomSheet.elevation

        var color: Int = activity.resolveColor(R.attr.colorSurface)
        if (activity.isDarkModeActive) {
            // Lighten the surface colour according to the sheet's elevation, as Material does in dark theme
            val elevationOverlayProvider = ElevationOverlayProvider(activity)
            color = elevationOverlayProvider.compositeOverlay(color, elevation)
        }

        // A single-colour state list means the fill stays the same in every view state.
        background.fillColor = ColorStateList.valueOf(color)
        activity.binding.bottomSheet.background = background
    }
}
