/*
 * Placeholder view that shows a shimmer shape and pulses its alpha between 1 and 0.7. Each half
 * cycle lasts 600 ms, and the animation reverses and repeats forever from construction.
 */
package com.belronex.passengerapp.presentation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.crossstreetcars.passengerapp.R

class ShimmerView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    init {
        setBackgroundResource(R.drawable.shape_shimmer_placeholder)

        ObjectAnimator.ofFloat(this, "alpha", 1f, 0.7f).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
