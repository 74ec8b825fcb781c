/*
 * Keeps the row's data binding so onBindViewHolder can set its item.
 */
package app.history.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemHistoryListBinding

class ItemViewHolder(val binding: ListItemHistoryListBinding)
    : RecyclerView.ViewHolder(binding.root)
