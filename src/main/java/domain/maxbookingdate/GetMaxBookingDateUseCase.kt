package domain.maxbookingdate

import app.common.result.DataState
import org.threeten.bp.ZonedDateTime

/**
 * The latest date a ride can be booked for: up to 7 days ahead (preBook_dialog_text_7dayslimit).
 */
class GetMaxBookingDateUseCase(private val now: () -> ZonedDateTime = ZonedDateTime::now) {
    suspend fun getMaxDate(): DataState<ZonedDateTime> = DataState.Success(now().plusDays(MAX_DAYS_AHEAD))

    private companion object {
        const val MAX_DAYS_AHEAD = 7L
    }
}
