/*
 * Renders a list of custom form fields in a RecyclerView, picking a text row or a dropdown row
 * from the runtime class of each item. The list is fetched through getData on every call, so
 * count, view type and binding all read whatever list that function returns at that moment, and
 * they must agree with one another. Each row gets its view model through data binding, and
 * dropdown rows also get a new ArrayAdapter of options.
 */
package app.booking.customfield

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CustomFieldSelectBinding
import app.ui.binding2.CustomFieldTextBinding
import com.crossstreetcars.passengerapp.booking.R

class CustomFieldAdapter(private val getData: () -> List<CustomFieldItem>) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    const val CUSTOM_FIELD_TYPE_TEXT = 0
    const val CUSTOM_FIELD_TYPE_SELECT = 1
  }

  override fun getItemCount(): Int {
    return getData().size
  }

  /**
   * Only the two view model classes map to a type. Any other CustomFieldItem throws here, and
   * because bind and create both go through this type, the row fails at this point.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getData()[position]) {
      is CustomFieldSelectViewModel -> CUSTOM_FIELD_TYPE_SELECT
      is CustomFieldTextViewModel -> CUSTOM_FIELD_TYPE_TEXT
      else -> throw Exception("Unhandled view type for position : $position")
    }
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      CUSTOM_FIELD_TYPE_TEXT -> {
        (viewHolder as CustomFieldTextViewHolder).binding.viewModel =
          getData()[position] as CustomFieldTextViewModel

        // Applies the new view model at once instead of on the next frame, so a recycled row does
        // not briefly show the previous field's values.
        viewHolder.binding.executePendingBindings()
      }
      CUSTOM_FIELD_TYPE_SELECT -> {
        val item = getData()[position] as CustomFieldSelectViewModel
        (viewHolder as CustomFieldSelectViewHolder).binding.viewModel = item

        val context = viewHolder.binding.root.context

        // A new adapter is built on every bind from item.items, and simple_dropdown_item_1line
        // shows one line per option.
        val adapter = ArrayAdapter(
          context,
          android.R.layout.simple_dropdown_item_1line,
          item.items
        )

        viewHolder.binding.dropdown.setAdapter(adapter)

        viewHolder.binding.executePendingBindings()
      }
      else -> throw Exception("No binding found for cell type at position: $position")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater =
      parent.rootView.context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    return when (viewType) {
      CUSTOM_FIELD_TYPE_TEXT -> {
        val binding =
          DataBindingUtil.inflate<CustomFieldTextBinding>(
            inflater,
            R.layout.list_item_custom_field_text,
            parent,
            false
          )
        CustomFieldTextViewHolder(binding)
      }
      CUSTOM_FIELD_TYPE_SELECT -> {
        val binding =
          DataBindingUtil.inflate<CustomFieldSelectBinding>(
            inflater,
            R.layout.list_item_custom_field_select,
            parent,
            false
          )
        CustomFieldSelectViewHolder(binding)
      }
      else -> {
        throw Exception("View type does not exist")
      }
    }
  }
}
