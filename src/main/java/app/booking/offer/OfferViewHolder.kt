/*
 * A RecyclerView holder that keeps the generated binding of one offer list row.
 */
package app.booking.offer

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ListItemOfferListBinding

class OfferViewHolder(val binding: ListItemOfferListBinding) : RecyclerView.ViewHolder(binding.root)
