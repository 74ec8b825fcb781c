package app.domain.model

/** The signed-in user's profile; analytics sends its id as the user id. */
data class UserProfile(val id: String)
