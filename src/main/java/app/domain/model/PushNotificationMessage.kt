package app.domain.model

/**
 * A push message to show: the tag tells notifications apart (a repeated tag replaces the earlier
 * one), url is the link a tap opens, color a "#rrggbb" string, timestamp epoch milliseconds.
 */
data class PushNotificationMessage(
    val tag: String?,
    val title: String?,
    val message: String?,
    val url: String? = null,
    val color: String? = null,
    val timestamp: String? = null
)
