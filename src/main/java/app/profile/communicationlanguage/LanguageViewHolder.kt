/*
 * Wraps the generated binding for one language cell so the adapter can reach the cell view and its
 * item variable.
 */
package app.profile.communicationlanguage

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemCommunicationLanguageCellLayoutBinding

class LanguageViewHolder(val binding: ListItemCommunicationLanguageCellLayoutBinding) :
    RecyclerView.ViewHolder(binding.root)
