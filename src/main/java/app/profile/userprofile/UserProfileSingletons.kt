package app.profile.userprofile

/**
 * Payload of the one-off events published by [UserProfileViewModel.event].
 */
object UserProfileEvent
