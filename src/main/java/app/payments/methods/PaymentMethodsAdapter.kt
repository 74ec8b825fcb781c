/*
 * RecyclerView adapter for the payment method list. It reads rows through the getData lambda on
 * every call instead of holding a copy, so changes to that list need the usual adapter
 * notifications. Item rows map to view type 0 and the add-card action to 1. onCreateViewHolder
 * inflates the matching data-binding layout, and onBindViewHolder wires click and long-click
 * listeners to each row's model.
 */
package app.payments.methods

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentMethodAddActionCellBinding
import app.ui.binding.PaymentMethodItemCellBinding
import com.crossstreetcars.passengerapp.R

class PaymentMethodsAdapter(
    private val getData: () -> List<PaymentMethodListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = getData().size

    override fun getItemViewType(position: Int): Int {
        return when {
            // Any other PaymentMethodListItem type throws, so a new row type needs a case here and
            // in onCreateViewHolder.
            getData()[position] is PaymentMethodItemViewModel -> 0
            getData()[position] is PaymentMethodActionViewModel -> 1
            else -> {
                throw Exception("Unhandled view type for position : $position")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when (holder) {
            is PaymentMethodItemViewHolder -> {
                (getData()[position] as PaymentMethodItemViewModel).let { viewModel ->
                    holder.binding.viewModel = viewModel
                    // Listeners are set on every bind, replacing those left from the holder's
                    // previous row.
                    holder.binding.selectView.setOnClickListener(
                        PaymentMethodItemClickListener(
                            holder, viewModel
                        )
                    )
                    holder.binding.root.setOnLongClickListener(
                        PaymentMethodItemLongClickListener(
                            holder, viewModel
                        )
                    )
                    // Applies the bindings now instead of on the next frame, so a recycled row
                    // never shows its old data.
                    holder.binding.executePendingBindings()
                }
            }
            is PaymentMethodActionViewHolder -> {
                (getData()[position] as PaymentMethodActionViewModel).let { viewModel ->
                    holder.binding.viewModel = viewModel
                    holder.binding.addCardButton.setOnClickListener(
                        PaymentMethodActionClickListener(
                            viewModel
                        )
                    )
                    holder.binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        return when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<PaymentMethodItemCellBinding>(
                    inflater,
                    R.layout.payment_method_item_cell_layout,
                    parent,
                    false
                )
                PaymentMethodItemViewHolder(binding)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<PaymentMethodAddActionCellBinding>(
                    inflater,
                    R.layout.payment_method_add_action_cell_layout,
                    parent,
                    false
                )
                PaymentMethodActionViewHolder(binding)
            }
            else -> {
                throw Exception("Unhandled view type : $viewType")
            }
        }
    }
}
