/*
 * Shows the tip items as a RecyclerView list with a single view type. The item count and each bind
 * read the current list through getData on every call, so the adapter keeps no list of its own,
 * and the owner must still notify it after the source changes. Each bind sets the button's click
 * listener, its activated and enabled states, and then the binding's model.
 */
package app.tips.strip

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.tips.list.TipsItemClickListener
import app.tips.list.TipsItemModel
import app.tips.list.TipsViewHolder
import app.ui.binding.ProgressButtonBindingBase
import com.crossstreetcars.passengerapp.R

class TipsAdapter(
    private val getData: () -> List<TipsItemModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return getData.invoke().size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TipsViewHolder
        val item = getData.invoke()[position]
        // A new listener is made on every bind, so it carries the position the holder is bound to
        // now.
        viewHolder.binding.progressButton.setOnClickListener(TipsItemClickListener(item, position))
        viewHolder.binding.progressButton.isActivated = item.isActive
        viewHolder.binding.progressButton.isEnabled = item.isEnabled
        viewHolder.binding.setViewModel(item)
        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // getItemViewType always returns 0, so the throwing branch is reached only if that
        // changes. attachToRoot is false because RecyclerView adds the view itself.
        when (viewType) {
            0 -> {
                val itemBinding =
                    DataBindingUtil.inflate<ProgressButtonBindingBase>(
                        inflater,
                        R.layout.list_item_tips,
                        parent,
                        false
                    )
                return TipsViewHolder(itemBinding)
            }
            else -> throw Exception("Unhandled view type : $viewType")
        }
    }
}
