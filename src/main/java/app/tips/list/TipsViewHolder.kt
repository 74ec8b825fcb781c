/*
 * Holds a progress-button binding whose root is the recycled item view.
 */
package app.tips.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressButtonBindingBase

class TipsViewHolder(val binding: ProgressButtonBindingBase) :
    RecyclerView.ViewHolder(binding.root)
