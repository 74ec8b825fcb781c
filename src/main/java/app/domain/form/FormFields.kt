package app.domain.form

/** The custom fields of a business booking: one thing under two names. */
typealias FormFields = DomainFields
