package app.domain.form

/** A free-text custom field: one thing under two names. */
typealias TextField = DomainTextField
