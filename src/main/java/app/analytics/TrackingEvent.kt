package app.analytics

/**
 * Base for all tracked actions. Singleton events share one instance, so a customContext set on an
 * object persists for every later track.
 */
abstract class TrackingEvent(

    /**
     * Description of the action such as "log_in_selected".
     * This is a mandatory field
     */
    val actionName: String,

    /**
     * Name of the screen such as "enter_otp_screen".
     * This is a mandatory field
     */
    val screenName: String,

    errorCode: String? = null,

    /**
     * Optional snowplow event for more sophisticated tracking
     */
    open var customContext: SchemaPayload? = null
) {
    /**
     * Error Code in case of an error occurred such as "log_in_failed"
     */
    val errorCode: String? = errorCode
}
