package app.payments.methods

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentMethodAddActionCellBinding
import app.ui.binding.PaymentMethodItemCellBinding

class PaymentMethodItemViewHolder(val binding: PaymentMethodItemCellBinding) : RecyclerView.ViewHolder(binding.root)

class PaymentMethodActionViewHolder(val binding: PaymentMethodAddActionCellBinding) : RecyclerView.ViewHolder(binding.root)

/** Selects the row at the holder's current position. */
class PaymentMethodItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val viewModel: PaymentMethodItemViewModel
) : View.OnClickListener {
    override fun onClick(view: View) = viewModel.onSelected(holder.adapterPosition)
}

/** Asks to delete the row's card; rows that can't be deleted leave the long click unconsumed. */
class PaymentMethodItemLongClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val viewModel: PaymentMethodItemViewModel
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean =
        viewModel.onLongSelected?.invoke() != null
}

class PaymentMethodActionClickListener(private val viewModel: PaymentMethodActionViewModel) : View.OnClickListener {
    override fun onClick(view: View) = viewModel.onClick()
}
