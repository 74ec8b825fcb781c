/*
 * Decides whether a set of form fields is valid as a whole.
 */
package validation.items

import app.domain.form.FormFields

interface ItemsValidator {

    fun validate(formFields: FormFields?): Boolean

}
