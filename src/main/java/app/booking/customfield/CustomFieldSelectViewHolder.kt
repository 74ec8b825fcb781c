/*
 * Keeps the select-field binding so the adapter can fill it when it binds the row.
 */
package app.booking.customfield

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CustomFieldSelectBinding

class CustomFieldSelectViewHolder(val binding: CustomFieldSelectBinding) :
  RecyclerView.ViewHolder(binding.root)
