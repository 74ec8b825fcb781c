package app.domain.model.email

/**
 * An email for the device's mail app to compose: recipients, subject and body.
 */
data class DomainEmail(
    val to: List<String>? = null,
    val subject: String? = null,
    val body: String? = null
)
