package app.domain.model

/**
 * A push message as the messaging service received it: id is its collapse key, data the message's
 * data (title and link among it), color a colour string, ttl in milliseconds, url the link a tap
 * opens.
 */
data class PassengerNotification(
    val id: String,
    val message: String?,
    val data: Map<String, String>,
    val color: String?,
    val ttl: Long,
    val url: String?
)
