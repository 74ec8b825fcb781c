package app.login.presentation

import androidx.annotation.StringRes

/**
 * The first-install prompt is due.
 */
object WelcomeEvent

/**
 * The screen's start-up checks have ended.
 */
object LoadingEvent

class DialogContent(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int)
