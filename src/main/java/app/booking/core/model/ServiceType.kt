/*
 * Distinguishes a standard service from a delivery service in one enum.
 */
package app.booking.core.model

enum class ServiceType { STANDARD, DELIVERY }
