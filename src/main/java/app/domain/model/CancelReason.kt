package app.domain.model

/**
 * Why the user cancelled a ride, as the reason lists offer it; [reason] is the value sent with the
 * cancellation's analytics event.
 */
enum class CancelReason(val reason: String) {
    WAIT_TIME("wait_time"),
    CHANGE_OF_PLANS("change_of_plans"),
    CANT_FIND_DRIVER("cant_find_driver"),
    OTHER("other")
}
