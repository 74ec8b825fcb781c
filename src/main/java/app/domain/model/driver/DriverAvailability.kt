package app.domain.model.driver

/**
 * Which drivers a nearby-drivers request asks for.
 */
enum class DriverAvailability {
    AVAILABLE,
    BUSY
}
