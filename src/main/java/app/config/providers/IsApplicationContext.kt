/*
 * Reports whether the wrapped object is an Android Application, checked again on each call.
 */
package app.config.providers

import android.app.Application

class IsApplicationContext(
    private val target: Any
) : () -> Boolean {
    override fun invoke(): Boolean = target is Application
}
