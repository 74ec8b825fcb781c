/*
 * Tooltip with an icon, text and close button, inflated from a layout and given default padding
 * and a tooltip background shape. The icon and text may come from styled attributes and can be
 * replaced later through the setters. Clicks on the close button go to a dismiss listener bound to
 * this view.
 */
package com.belronex.passengerapp.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.crossstreetcars.passengerapp.R
import app.passenger.common.Styleables
import app.dialog.TooltipDismissListener

class TooltipView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val iconView: ImageView
    private val textView: TextView
    private val closeView: ImageView

    init {
        inflate(context, R.layout.view_tooltip, this)

        iconView = findViewById(R.id.view_tooltip_icon)
        textView = findViewById(R.id.view_tooltip_text)
        closeView = findViewById(R.id.view_tooltip_close)

        val padding = resources.getDimensionPixelSize(R.dimen.padding_default)
        val paddingVertical = resources.getDimensionPixelSize(R.dimen.padding_xsmall)

        setPadding(padding, paddingVertical, padding, paddingVertical)
        background = context.getDrawable(R.drawable.shape_tooltip)

        closeView.setOnClickListener(TooltipDismissListener(this))

        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(attributeSet, Styleables.tooltip).apply {
                try {
                    // Index 0 is the icon and 1 the text; -1 means the attribute was absent, so
                    // the layout's content stays.
                    val icon = getResourceId(0, -1)
                    if (icon != -1) {
                        iconView.setImageDrawable(context.getDrawable(icon))
                    }

                    val text = getResourceId(1, -1)
                    if (text != -1) {
                        textView.text = resources.getText(text)
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Null clears the text, and in setIcon the icon, rather than being ignored.
     */
    fun setText(text: String?) {
        textView.text = text
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
    }

}
