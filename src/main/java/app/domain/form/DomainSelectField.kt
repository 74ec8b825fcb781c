/*
 * Select form field; values and value are var, so both can be reassigned after creation.
 */
package app.domain.form

data class DomainSelectField(
    override val id: String,
    override val label: String?,
    val hintText: String?,
    override val required: Boolean,
    var values: List<String>,
    override var value: String?,
) : FormField
