package app.domain.form

/**
 * isRequired is only a flag; nothing here checks value against it.
 */
interface FormField {
    val id: String
    val label: String?
    val isRequired: Boolean
    val value: String?
}
