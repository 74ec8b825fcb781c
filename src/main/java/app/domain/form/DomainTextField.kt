/*
 * Free-text form field whose value starts null unless one is given at construction.
 */
package app.domain.form

data class DomainTextField(
    override val id: String,
    override val label: String?,
    val hintText: String?,
    override val required: Boolean,
    override var value: String? = null
) : FormField
