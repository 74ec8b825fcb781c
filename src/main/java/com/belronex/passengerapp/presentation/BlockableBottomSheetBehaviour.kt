/*
 * Bottom sheet behaviour whose touch handling can be switched off: while blocked, both the
 * intercept and touch callbacks return false without reaching the base behaviour, so drags cannot
 * move the sheet.
 */
package com.belronex.passengerapp.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.View

open class BlockableBottomSheetBehaviour<V : View>(
    context: Context,
    attrs: AttributeSet?
) : BottomSheetBehavior<V>(context, attrs) {

    // While blocked, the sheet ignores all touch input
    var blocked = true

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (!blocked) super.onInterceptTouchEvent(parent, child, event) else false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (!blocked) super.onTouchEvent(parent, child, event) else false
    }
}
