/*
 * Replaces the rating bar's progress drawable with a converted copy in which each star image is
 * drawn through a horizontally repeating bitmap shader, so one image tiles across the bar. The
 * constructor converts the themed progress drawable once. convertDrawable walks wrappers and layer
 * lists recursively, turns vector leaves into bitmaps, and turns bitmap leaves into rounded
 * ShapeDrawables, clipping only the progress layers. The first bitmap it meets is kept in
 * sourceBitmap, which onMeasure later uses to size the bar's width.
 */
package com.belronex.core.presentation.ratingbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.graphics.drawable.DrawableWrapper
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

class VectorRatingBar : AppCompatRatingBar {

    /**
     * Set at most once, by the first BitmapDrawable that convertDrawable reaches; stays null if no
     * bitmap leaf exists.
     */
    private var sourceBitmap: Bitmap? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, android.R.attr.ratingBarStyle) {
        val progressDrawable = progressDrawable
        // The cast assumes the themed progress drawable converts to a LayerDrawable, which holds
        // when the theme supplies a layer list.
        val processedProgressDrawable = convertDrawable(progressDrawable, false) as LayerDrawable
        setProgressDrawable(processedProgressDrawable)
    }

    private fun getDrawableShape(): Shape {
        // Eight values give the x and y radius of each of the four corners, all 5px, with no inner
        // cut-out.
        val radii = floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f)
        return RoundRectShape(radii, null, null)
    }

    @SuppressLint("RestrictedApi")
    private fun convertDrawable(drawable: Drawable, clip: Boolean): Drawable {
        return when (drawable) {
            is DrawableWrapper -> {
                drawable.wrappedDrawable?.let {
                    val convertedDrawable = convertDrawable(it, clip)
                    // Detaches the old child before swapping, then points the new child's callback
                    // at the wrapper so its invalidations still reach it.
                    drawable.wrappedDrawable?.callback = null
                    drawable.wrappedDrawable = convertedDrawable
                    convertedDrawable.callback = drawable
                }
                drawable
            }
            is VectorDrawableCompat -> convertDrawable(drawable.toBitmapDrawable(), clip)
            is LayerDrawable -> {
                val numberOfLayers = drawable.numberOfLayers
                val drawableArr = (0 until numberOfLayers).map { index ->
                    val id = drawable.getId(index)
                    // Only the progress and secondaryProgress layers are clipped to show the fill
                    // level; other layers such as the background draw at full width.
                    convertDrawable(
                            drawable.getDrawable(index),
                            (id == android.R.id.progress) || (id == android.R.id.secondaryProgress)
                    )
                }.toTypedArray()

                // A new LayerDrawable starts without ids, so they are copied back and ProgressBar
                // can still find its layers by id.
                LayerDrawable(drawableArr).also { layerDrawable ->
                    (0 until numberOfLayers).forEach { index ->
                        layerDrawable.setId(index, drawable.getId(index))
                    }
                }
            }
            is BitmapDrawable -> {
                val bitmap = drawable.bitmap
                // Later bitmaps never overwrite this, so measurement uses the width of the first
                // leaf converted.
                if (sourceBitmap == null) sourceBitmap = bitmap

                val shapeDrawable = ShapeDrawable(getDrawableShape())
                // REPEAT tiles the star along x each bitmap width; CLAMP stretches the edge pixels
                // vertically past the bitmap height.
                val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)

                shapeDrawable.paint.shader = shader
                // Carries over the original tint or color filter, which the shader paint would
                // otherwise lack.
                shapeDrawable.paint.colorFilter = drawable.paint.colorFilter

                if (clip)
                    // ClipDrawable reveals from the start edge in proportion to its level, which
                    // ProgressBar sets from the current progress.
                    ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
                else
                    shapeDrawable as Drawable

            }
            is VectorDrawable -> convertDrawable(drawable.toBitmapDrawable(), clip)
            else -> drawable
        }
    }

    @Suppress("DEPRECATION")
    private fun Drawable.toBitmapDrawable(): BitmapDrawable {
        // The bitmap takes the drawable's intrinsic size, and the drawable is rendered once into
        // it at those bounds.
        val bitmap = Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        this.setBounds(0, 0, c.width, c.height)
        this.draw(c)

        return BitmapDrawable(resources, bitmap)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When a bitmap is known, only the width is replaced: for example, a 24px bitmap with 5
        // stars requests 120px, resolved against the spec, while the measured height is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        (sourceBitmap?.let { bitmap ->
            setMeasuredDimension(resolveSizeAndState(bitmap.width * numStars, widthMeasureSpec, 0), measuredHeight)
        })
    }
}
