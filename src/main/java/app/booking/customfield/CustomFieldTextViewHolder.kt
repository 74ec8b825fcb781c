/*
 * Keeps the text-field binding so the adapter can assign its view model.
 */
package app.booking.customfield

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CustomFieldTextBinding

class CustomFieldTextViewHolder(val binding: CustomFieldTextBinding) :
  RecyclerView.ViewHolder(binding.root)
