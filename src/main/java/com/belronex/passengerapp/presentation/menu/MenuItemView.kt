/*
 * A menu row based on a text view, with fixed padding and the theme's selectable item background.
 * Its setters apply an icon, text and click handler, and each ignores a null argument, so a null
 * never clears what was already set.
 */
package com.belronex.passengerapp.presentation.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import app.passenger.common.dpToPx
import app.util.getColor as resolveColorAttr
import com.crossstreetcars.passengerapp.R
import com.google.android.material.textview.MaterialTextView
import androidx.core.graphics.drawable.DrawableCompat

class MenuItemView(context: Context, attrs: AttributeSet?) :
    MaterialTextView(context, attrs, android.R.attr.textViewStyle) {

    init {
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.menu_item_padding_top_bottom)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.menu_item_padding_start_end)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        with(this.context) {
            val outValue = TypedValue()
            // Resolves the theme attribute, following references, to a drawable resource id that
            // becomes the background.
            theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            val id = outValue.resourceId
            background = getDrawable(id)
        }
    }

    fun setMenuIcon(iconDrawable: Drawable?) {
        iconDrawable?.let {
            // Mutating first keeps the tint on this copy rather than on drawables shared with
            // other views.
            val res = DrawableCompat.wrap(iconDrawable.mutate())

            res.setTint(resolveColorAttr(context, R.attr.colorOnSurface))

            // 16 dp gap between the icon and the text.
            compoundDrawablePadding = 16.dpToPx()
            // The icon goes in the left slot only.
            setCompoundDrawablesWithIntrinsicBounds(res, null, null, null)
        }
    }

    fun setMenuText(textString: String?) {
        textString?.let {
            text = textString
            // The text colour uses the same colorOnSurface as the icon tint.
            setTextColor(resolveColorAttr(context, R.attr.colorOnSurface))
        }
    }

    fun setMenuClick(onClick: (() -> Unit)?) {
        // A null handler leaves any existing listener in place.
        if (onClick != null) {
            setOnClickListener { onClick.invoke() }
        }
    }

}
