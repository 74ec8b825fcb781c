package app.repository.currentbooking

import app.common.result.ViewState

/**
 * The part of a current-session store that logging out needs: dropping what it holds.
 */
interface CurrentBookingRepository {
    suspend fun clear(): ViewState
}
