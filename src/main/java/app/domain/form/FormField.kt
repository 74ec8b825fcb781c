package app.domain.form

/**
 * required is only a flag; nothing here checks value against it.
 */
interface FormField {
    val id: String
    val label: String?
    val required: Boolean
    val value: String?
}
