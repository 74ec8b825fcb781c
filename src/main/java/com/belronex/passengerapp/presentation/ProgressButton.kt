/*
 * Material button that can swap its label for a spinning circular progress indicator. The
 * constructor reads an optional colour from the styled attributes, uppercases the label, and
 * builds a progress drawable sized to the text's font metrics, wrapped in an image span.
 * setProgressState maps each button state to an enabled flag and a loading flag. Loading replaces
 * the text with a one-character span carrying the drawable, and leaving it restores the stored
 * label.
 */
package com.belronex.passengerapp.presentation

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import com.crossstreetcars.passengerapp.R
import app.passenger.common.Styleables
import app.dialog.ButtonState
import app.dialog.ProgressButtonDrawableCallback
import kotlin.math.max
import kotlin.math.roundToInt

class ProgressButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs, R.attr.materialButtonStyle) {

    private val drawableCallback = ProgressButtonDrawableCallback(this)
    /**
     * -1 means no colour attribute was given, so the drawable keeps its default colour scheme.
     */
    private var colorResId = -1
    private lateinit var progressDrawable: CircularProgressDrawable
    private lateinit var drawableSpan: ProgressDrawableSpan
    private var startText = ""

    init {
        attrs?.let { attributeSet ->
            this.context.obtainStyledAttributes(attributeSet, Styleables.progressButton).apply {
                try {
                    colorResId = getResourceId(0, -1)
                } finally {
                    recycle()
                }
            }
        }

        // The label is uppercased once here instead of through the all-caps transformation, and
        // the result is kept in startText so it can be restored after loading.
        this.isAllCaps = false
        startText = text.toString().uppercase()
        this.text = startText

        progressDrawable = CircularProgressDrawable(this.context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            if (colorResId != -1) {
                setColorSchemeColors(ContextCompat.getColor(this@ProgressButton.context, colorResId))
            }
            val paint = this@ProgressButton.paint
            // Zero width and the font's top-to-bottom extent, so the spinner is as tall as a line
            // of text.
            setBounds(0, paint.fontMetricsInt.top, 0, paint.fontMetricsInt.bottom)
        }

        drawableSpan = ProgressDrawableSpan(progressDrawable)
        // Redraw requests from the animating drawable go to a callback bound to this button.
        progressDrawable.callback = drawableCallback
    }

    fun setProgressState(progressState: ButtonState?) {
        // A null state leaves the button unchanged.
        progressState?.let {
            when (progressState) {
                ButtonState.ENABLED -> {
                    this.isEnabled = true
                    setIsLoading(false)
                }
                ButtonState.DISABLED -> {
                    this.isEnabled = false
                    setIsLoading(false)
                }
                ButtonState.LOADING -> {
                    this.isEnabled = false
                    setIsLoading(true)
                }
            }
        }
    }

    /**
     * Only stores the label shown after loading ends; the text currently displayed is not changed.
     */
    fun setStartText(startText: String?) {
        this.startText = startText ?: ""
    }

    private fun setIsLoading(isLoading: Boolean) {
        text = if (isLoading) {
            contentDescription = context.getString(com.crossstreetcars.passengerapp.R.string.label_for_loading_button_progress)
            progressDrawable.start()
            // A single space carries the span, so the drawable is drawn in place of the label.
            SpannableString(" ").apply {
                setSpan(drawableSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        } else {
            // Restores the accessibility description to the stored label.
            contentDescription = startText
            progressDrawable.stop()
            startText
        }
    }

    class ProgressDrawableSpan(drawable: Drawable) : ImageSpan(drawable) {
        // Grows the line metrics so the drawable fits and stays vertically centred on the text
        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fontMetricsInt: Paint.FontMetricsInt?
        ): Int {
            val drawable = drawable
            val bounds = drawable.bounds
            if (fontMetricsInt != null) {
                val fm = paint.fontMetricsInt
                val fontHeight = fm.bottom - fm.top
                val drHeight = bounds.bottom - bounds.top
                // Example: font top -20 and bottom 6 give a height of 26 and a centre of -7. A
                // 40-pixel drawable then sets top to -27 and bottom to 13, while a 26-pixel one
                // keeps -20 and 6.
                val centerY = fm.top + fontHeight / 2
                val top = (centerY - max(fontHeight, drHeight) / 2.0).roundToInt()
                val bottom = (centerY + max(fontHeight, drHeight) / 2.0).roundToInt()

                fontMetricsInt.ascent = top
                fontMetricsInt.top = fontMetricsInt.ascent
                fontMetricsInt.descent = bottom
                fontMetricsInt.bottom = fontMetricsInt.descent
            }

            return bounds.width() + start
        }
    }
}
