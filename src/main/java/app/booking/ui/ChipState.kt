/*
 * Holds a chip's label and optional icon. The class is open so subclasses can override both.
 */
package app.booking.ui

import android.graphics.drawable.Drawable

open class ChipState(open val text: String, open val icon: Drawable?)
