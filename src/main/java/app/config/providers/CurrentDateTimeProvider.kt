/*
 * Returns a freshly created Date with the current date and time whenever invoked.
 */
package app.config.providers

import java.util.Date

class CurrentDateTimeProvider : () -> Date {
    companion object {
        val instance = CurrentDateTimeProvider()
    }

    override fun invoke(): Date = Date()
}
