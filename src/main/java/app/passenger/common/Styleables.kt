package app.passenger.common

import com.crossstreetcars.passengerapp.R

/**
 * The attribute sets the custom views read by index; each follows its declare-styleable in
 * res/values/ui.xml, whose index order the views rely on.
 */
object Styleables {
    /** 0: spinner colour. */
    val progressButton: IntArray get() = R.styleable.ProgressButton

    /** 0: hint, 1: icon, 2: colour strip. */
    val searchItem: IntArray get() = R.styleable.SearchItemView

    /** 0: icon, 1: text. */
    val tooltip: IntArray get() = R.styleable.TooltipView
}
