/*
 * Free-text custom field that has only the shared fields. The adapter binds it to the text row
 * layout.
 */
package app.booking.customfield

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

data class CustomFieldTextViewModel(
  override val id: String,
  override val label: String?,
  override val hintText: String?,
  override val isRequired: Boolean,
  override var input: MutableLiveData<String>,
) : BaseObservable(), CustomFieldItem
