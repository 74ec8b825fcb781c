package app.common

import android.animation.AnimatorListenerAdapter

/**
 * An animator listener where subclasses override only the callbacks they need (often the end).
 */
abstract class AnimatorEndListener : AnimatorListenerAdapter()
