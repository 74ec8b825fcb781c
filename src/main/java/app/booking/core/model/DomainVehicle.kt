/*
 * Vehicle details whose fields are all nullable and default to null, so DomainVehicle() is valid.
 */
package app.booking.core.model

data class DomainVehicle(
    val id: String? = null,
    val make: String? = null,
    val model: String? = null,
    val year: String? = null,
    val colour: String? = null,
    val plate: String? = null,
    val licenceRegistration: String? = null
)
