/*
 * Checks that every field in a form is valid, sending each field to a check for its kind.
 */
package validation.items

import app.domain.form.FormFields
import app.domain.form.SelectField
import app.domain.form.TextField

class ItemsValidatorImpl : ItemsValidator {

    override fun validate(formFields: FormFields?): Boolean {
        // A null form, or a form with a null field list, is invalid, but an empty list passes
        // because all is true for no elements.
        val fields = formFields ?: return false

        return fields.fields?.all {
            when (it) {
                is TextField -> validate(it)
                is SelectField -> validate(it)
                else -> false
            }
        } ?: false
    }

    private fun validate(textField: TextField): Boolean {
        val required = textField.required
        val value = textField.value

        val isInvalid = if (value != null) {
            // Text longer than 255 characters fails whether or not it is required; blank text
            // fails only when the field is required, and a missing value fails only then too.
            if (required) value.isBlank() || value.length > 255 else value.length > 255
        } else {
            required
        }

        return !isInvalid
    }

    private fun validate(selectField: SelectField): Boolean {
        val required = selectField.required
        val value = selectField.value

        return if (value != null) {
            // A chosen value must be one of the field's listed values, while no value passes only
            // for an optional field.
            selectField.values.contains(value)
        } else {
            !required
        }
    }
}
