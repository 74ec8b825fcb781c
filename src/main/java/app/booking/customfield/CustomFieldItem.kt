/*
 * Shared shape of each custom field: id, label, hint, required flag and live input.
 */
package app.booking.customfield

import androidx.lifecycle.MutableLiveData

interface CustomFieldItem {
  val label: String?
  val isRequired: Boolean
  val hintText: String?
  val input: MutableLiveData<String>
  val id: String
}
