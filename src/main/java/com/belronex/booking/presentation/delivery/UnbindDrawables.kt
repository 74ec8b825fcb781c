package com.belronex.booking.presentation.delivery

import android.view.View
import android.view.ViewGroup

/**
 * Lets go of the drawables of a screen's views (their callbacks hold the views), the view and its
 * children alike.
 */
fun unbindDrawables(view: View) {
    view.background?.callback = null
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) unbindDrawables(view.getChildAt(i))
    }
}
