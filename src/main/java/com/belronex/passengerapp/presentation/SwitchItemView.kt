/*
 * Two-option switch whose checked state slides between two constraint layouts. The start layout is
 * inflated at construction to match the initial checked value of true. setChecked clones the start
 * or end layout's constraints and applies them with a 200 ms animated transition, and does nothing
 * when the state is unchanged. The label setters cut text to each text view's maxEms before
 * showing it.
 */
package com.belronex.passengerapp.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.crossstreetcars.passengerapp.R
import app.passenger.common.dpToPx

class SwitchItemView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), Checkable {

    private val rootLayout: ConstraintLayout
    private val startTextView: TextView
    private val endTextView: TextView

    /**
     * True matches the start layout inflated in init; changing one without the other would put the
     * view out of step with its state.
     */
    private var checked: Boolean = true

    init {
        inflate(context, R.layout.view_switch_item_start, this)

        rootLayout = findViewById(R.id.root)
        startTextView = findViewById(R.id.view_switch_item_start)
        endTextView = findViewById(R.id.view_switch_item_end)

        // Children are not clipped to the view or its 2 dp padding, so the animated content can
        // draw into that margin.
        clipChildren = false
        clipToPadding = false
        setPadding(2.dpToPx(), 2.dpToPx(),
            2.dpToPx(), 2.dpToPx())
    }

    // Cuts the label down to the view's maxEms, adding an ellipsis when the view ellipsizes at the end
    fun truncateText(textView: TextView, label: String): String {
        val text = label
        val maxLength = textView.maxEms
        // maxEms is compared with the character count. Example: maxEms 5 and the label "Airport
        // pickup" (14 characters) give "Airpo" plus the ellipsis string; a maxEms of -1 skips
        // truncation.
        if (text.length > maxLength && maxLength != -1) {
            val truncatedText = text.trim().take(maxLength)
            return if (textView.ellipsize == TextUtils.TruncateAt.END) {
                truncatedText + context.getString(R.string.ellipses)
            } else {
                truncatedText
            }
        }
        return text
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        // Returning early avoids running a transition when the state does not change.
        if (this.checked == checked) {
            return
        }

        this.checked = checked

        if (checked) {
            ConstraintSet().apply {
                // Constraints come from the layout resource, so editing view_switch_item_start or
                // view_switch_item_end changes where the checked and unchecked states place the
                // views.
                clone(context, R.layout.view_switch_item_start)
                // The delayed transition must begin before applyTo so that the constraint change
                // is animated.
                TransitionManager.beginDelayedTransition(rootLayout, AutoTransition().apply {
                    interpolator = AccelerateInterpolator()
                    duration = 200
                })
                applyTo(rootLayout)
            }
        } else if (!checked) {
            ConstraintSet().apply {
                clone(context, R.layout.view_switch_item_end)
                TransitionManager.beginDelayedTransition(rootLayout, AutoTransition().apply {
                    interpolator = AccelerateInterpolator()
                    duration = 200
                })
                applyTo(rootLayout)
            }
        }
    }

    fun setStartText(startText: String?) {
        startText?.let {
            startTextView.text = truncateText(startTextView, it)
        }
    }

    fun setStartIcon(startDrawable: Drawable?) {
        startDrawable?.let {
            startTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
        }
    }

    fun setEndIcon(endDrawable: Drawable?) {
        endDrawable?.let {
            endTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(endDrawable, null, null, null)
        }
    }

    fun setEndText(endText: String?) {
        endText?.let {
            endTextView.text = truncateText(endTextView, it)
        }
    }
}
