/*
 * Dropdown custom field whose items feed the row's ArrayAdapter. As a data class, its equality
 * compares every constructor field, including the input LiveData.
 */
package app.booking.customfield

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

data class CustomFieldSelectViewModel(
  override val id: String,
  override val label: String?,
  override val hintText: String?,
  override val isRequired: Boolean,
  val items: List<String>,
  override var input: MutableLiveData<String>,
) : BaseObservable(), CustomFieldItem
