package app.domain.form

/** A custom field with a list of values: one thing under two names. */
typealias SelectField = DomainSelectField
