/*
 * Suspend callback forwarding a nullable ZonedDateTime to goToTimePicker and returning its
 * NavigationResult unchanged.
 */
package app.booking.callbacks

import app.core.result.NavigationResult
import app.navigation.AddressFormView
import org.threeten.bp.ZonedDateTime

internal class GoToTimePicker(private val receiver: AddressFormView) : suspend (ZonedDateTime?) -> NavigationResult<ZonedDateTime> by receiver::goToTimePicker
