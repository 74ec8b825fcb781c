/*
 * Custom card that draws a map marker from a MapMarkerViewModel. It has a coloured icon area that
 * shows an ETA number, a drawable or a progress spinner, plus an optional text label with a caret.
 * setMarker applies the whole model, and the other public setters change one part afterwards.
 * Every path that touches the spinner, ETA and icon views shows one of them and hides the other
 * two. While the spinner is visible, setMarker leaves that area alone, so setMarkerEta is what
 * ends the loading state.
 */
package com.belronex.passengerapp.presentation.map

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import map.MapMarkerViewModel
import app.util.getColorFromAttr
import com.crossstreetcars.passengerapp.R

class MapMarkerView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {

    private val iconContainer: FrameLayout
    private val icon: ImageView
    private val etaContainer: LinearLayout
    private val etaValue: TextView
    private val etaBase: TextView
    private val progress: ProgressBar
    private val markerText: TextView
    private val caret: ImageView

    /**
     * Views are looked up once after the layout is inflated into this card. The radius set here is
     * the CardView corner radius, which is reused later for the icon background corners.
     */
    init {
        inflate(context, R.layout.view_map_marker, this)
        iconContainer = findViewById(R.id.view_map_marker_icon_container)
        icon = findViewById(R.id.view_map_marker_icon)
        etaContainer = findViewById(R.id.view_map_marker_eta_container)
        etaValue = findViewById(R.id.view_map_marker_eta_value)
        etaBase = findViewById(R.id.view_map_marker_eta_base)
        progress = findViewById(R.id.view_map_marker_progress)
        markerText = findViewById(R.id.view_map_marker_text)
        caret = findViewById(R.id.view_map_marker_caret)
        radius = context.resources.getDimension(R.dimen.radius_small)
        cardElevation = context.resources.getDimension(R.dimen.map_marker_view_elevation)
    }

    private fun showEta(eta: String) {
        progress.visibility = View.INVISIBLE
        icon.visibility = View.INVISIBLE
        etaContainer.visibility = View.VISIBLE
        etaValue.text = eta
    }

    /**
     * Prefers a theme attribute over a colour resource. It returns null for a null marker or when
     * neither is set, and callers then keep the views' current colours.
     */
    private fun resolveColor(marker: MapMarkerViewModel?): Int? {
        return when {
            marker?.tintAttr != null -> context.getColorFromAttr(marker.tintAttr!!)
            marker?.tintResource != null -> ContextCompat.getColor(context, marker.tintResource!!)
            else -> null
        }
    }

    fun setMarker(marker: MapMarkerViewModel?) {
        val iconOnly = marker?.iconOnly ?: false
        // True only when the marker is icon-only and has no text. For example, iconOnly=true with
        // text "" gives true, and iconOnly=false gives false whatever the text.
        val textless = iconOnly && marker?.text.isNullOrEmpty()
        // Marker background
        val background = when {
            marker?.backgroundColorAttr != null -> context.getColorFromAttr(marker.backgroundColorAttr!!)
            marker?.backgroundColorResource != null -> ContextCompat.getColor(context, marker.backgroundColorResource!!)
            else -> null
        }
        // With no background colour, the previous background drawable stays.
        if (background != null) {
            iconContainer.background = GradientDrawable().apply {
                mutate()
                shape = GradientDrawable.RECTANGLE
                setColor(background)
                // Radii come in pairs: top-left, top-right, bottom-right, bottom-left. A textless
                // marker is rounded on all four corners; otherwise only the two left corners are
                // rounded.
                cornerRadii = if (textless)
                    floatArrayOf(radius, radius,
                        radius, radius, radius, radius, radius, radius)
                else
                    floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            }
        }
        // Marker color
        val tintColor: Int? = resolveColor(marker)
        if (tintColor != null) {
            etaValue.setTextColor(tintColor)
            etaBase.setTextColor(tintColor)
        }
        // Marker icon
        if (progress.visibility != View.VISIBLE)
            // An ETA wins over an icon, and with neither the current image view is shown. This
            // block is skipped entirely while the spinner is visible.
            when {
                marker?.eta != null -> showEta(marker.eta.toString())
                marker?.icon != null -> {
                    val icon = marker.icon!!
                    val tint = resolveColor(marker)
                    if (tint != null) {
                        // The model's drawable gets the same tint as the ETA text.
                        icon.setTint(tint)
                    }
                    this.icon.setImageDrawable(icon)
                    progress.visibility = View.INVISIBLE
                    etaContainer.visibility = View.INVISIBLE
                    this.icon.visibility = View.VISIBLE
                }
                else -> {
                    progress.visibility = View.INVISIBLE
                    etaContainer.visibility = View.INVISIBLE
                    icon.visibility = View.VISIBLE
                }
            }
        // Marker text
        if (marker?.text != null) {
            // A null text keeps whatever label was set before.
            markerText.text = marker.text!!
        }
        if (!textless) {
            // Type ordinal 0 or a null type gives the regular width, and 1 gives the mini width.
            // Any other ordinal keeps the current width.
            when (marker?.type?.ordinal) {
                0, null ->
                    markerText.layoutParams = markerText.layoutParams.apply {
                        width = context.resources.getDimensionPixelSize(R.dimen.map_marker_view_regular_text_width)
                    }
                1 ->
                    markerText.layoutParams = markerText.layoutParams.apply {
                        width = context.resources.getDimensionPixelSize(R.dimen.map_marker_view_mini_text_width)
                    }
            }
            // This method only ever shows the label and caret; hiding them is done by
            // setMarkerLoading.
            if (marker?.text != null && marker.text!!.isNotEmpty()) {
                markerText.visibility = View.VISIBLE
                caret.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Changes only the text, not the label's visibility.
     */
    fun setMarkerText(text: String?) {
        markerText.text = text
    }

    /**
     * Starting loading clears the text. Ending it re-shows the label only if text was set in
     * between, for example through setMarkerText; otherwise the label stays hidden.
     */
    fun setMarkerLoading(markerLoading: Boolean) {
        if (markerLoading) {
            markerText.text = ""
            markerText.visibility = View.GONE
            caret.visibility = View.GONE
        } else {
            if (markerText.text.isNotEmpty()) {
                markerText.visibility = View.VISIBLE
                caret.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null ETA falls back to the icon, which also ends a spinner started by setMarkerEtaLoading.
     */
    fun setMarkerEta(markerEta: Int?) {
        if (markerEta != null)
            showEta(markerEta.toString())
        else {
            progress.visibility = View.INVISIBLE
            etaContainer.visibility = View.INVISIBLE
            icon.visibility = View.VISIBLE
        }
    }

    /**
     * Passing false changes nothing, so the spinner stays until setMarkerEta runs.
     */
    fun setMarkerEtaLoading(markerEtaLoading: Boolean) {
        if (markerEtaLoading) {
            progress.visibility = View.VISIBLE
            etaContainer.visibility = View.INVISIBLE
            icon.visibility = View.INVISIBLE
        }
    }
}
