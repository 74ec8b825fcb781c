/*
 * Groups a list of FormField entries, such as text or select fields, into one form.
 */
package app.domain.form

data class DomainFields(
    val fields: List<FormField>
)
