/*
 * Card-styled search field built from an inflated layout with an edit text, colour strip, icon and
 * clear button. The hint, icon and strip colour come from optional styled attributes. A caller
 * binds a text watcher and a cleared callback, which enables the clear button while the field
 * holds text; reset unbinds the watcher and hides the button again. The card's pressed state
 * follows focus at construction and is set to true when focus is requested.
 */
package com.belronex.passengerapp.presentation

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.crossstreetcars.passengerapp.R
import app.passenger.common.Styleables
import app.dialog.SearchClearListener
import app.dialog.SearchItemTextWatcher

class SearchItemView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, R.attr.materialCardViewStyle) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    internal val editText: EditText
    private val colorStrip: View
    private val iconView: ImageView
    private val clearView: ImageView

    /**
     * True only between bindTextWatcher and reset; while false, the clear button stays hidden
     * whatever the text.
     */
    private var clearVisible = false
    /**
     * Cleared by reset so no stale callback remains after unbinding.
     */
    internal var onTextCleared: (() -> Unit)? = null

    init {
        inflate(context, R.layout.view_search_item, this)

        editText = findViewById(R.id.view_search_item_edit)
        colorStrip = findViewById(R.id.view_search_item_color_strip)
        iconView = findViewById(R.id.view_search_item_icon)
        clearView = findViewById(R.id.view_search_item_clear)

        this.radius = resources.getDimension(R.dimen.radius_xsmall)
        this.cardElevation = resources.getDimension(R.dimen.elevation_small)
        this.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.cardColorBackground))

        // Ties the card's pressed look to focus; requestSearchFocus later sets it to true.
        isPressed = hasFocus()

        editText.addTextChangedListener(SearchItemTextWatcher(this))
        clearView.setOnClickListener(SearchClearListener(this))

        attrs?.let { attributeSet ->
            this.context.obtainStyledAttributes(attributeSet, Styleables.searchItem).apply {
                try {
                    // Attribute indices 0, 1 and 2 are the hint, icon and strip colour; -1 means
                    // the attribute was not given, so the layout's default is kept.
                    val hintRes = getResourceId(0, -1)
                    if (hintRes != -1) {
                        editText.hint = resources.getText(hintRes)
                    }

                    val iconRes = getResourceId(1, -1)
                    if (iconRes != -1) {
                        iconView.setImageDrawable(this@SearchItemView.context.getDrawable(iconRes))
                    }

                    val colorRes = getResourceId(2, -1)
                    if (colorRes != -1) {
                        colorStrip.setBackgroundColor(ContextCompat.getColor(this@SearchItemView.context, colorRes))
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    fun requestSearchFocus() {
        editText.requestFocus()
        isPressed = true
    }

    // The clear button is only shown while a watcher is bound and the field has text
    fun updateClearVisibility() {
        clearView.visibility = if (clearVisible) {
            if (editText.text != null && !editText.text.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
    }

    fun bindTextWatcher(watcher: TextWatcher, onTextCleared: () -> Unit) {
        // Removing first means binding the same watcher twice does not add it to the field twice.
        editText.removeTextChangedListener(watcher)
        editText.addTextChangedListener(watcher)
        if (editText.text.isEmpty()) {
            // Setting the text again makes the newly added watcher receive a change callback for
            // the empty field.
            editText.setText(null)
        }
        this.onTextCleared = onTextCleared
        clearVisible = true
        updateClearVisibility()
    }

    /**
     * The watcher must be the same one passed to bindTextWatcher for it to be removed.
     */
    fun reset(watcher: TextWatcher) {
        editText.removeTextChangedListener(watcher)
        onTextCleared = null
        clearVisible = false
        updateClearVisibility()
    }

    fun setSearchFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener?) {
        editText.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Null text leaves the field as it is; non-null text fires any bound watcher.
     */
    fun setSearchItemText(searchText: String?) {
        searchText?.let {
            editText.setText(it)
        }
    }

    fun setSearchTag(tag: Any?) {
        tag?.let {
            editText.tag = it
        }
    }
}
