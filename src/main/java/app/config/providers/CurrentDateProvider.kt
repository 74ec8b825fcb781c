/*
 * Supplies a new Date holding the current moment each time it is invoked.
 */
package app.config.providers

import java.util.Date

class CurrentDateProvider : () -> Date {
    companion object {
        val instance = CurrentDateProvider()
    }

    override fun invoke(): Date = Date()
}
