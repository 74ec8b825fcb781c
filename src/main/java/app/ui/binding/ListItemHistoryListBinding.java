/*
 * Binds one booking row of the history list, writing the item's date, label, pickup and
 * destination into four text views. The item arrives through setItem or through setVariable with
 * id 7; setItem stores it, notifies listeners and requests a rebind, and bindValues writes the
 * four strings. Unlike the sibling bindings, this class keeps no dirty flags of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * One booking of the history: date, label, pickup and destination.
 */
public class ListItemHistoryListBinding extends LiveDataBindingBase {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each text view's id to its slot, so mapBindings finds slots 1-4 by id and only the
        // root, slot 0, by tag.
        sViewsWithIds.put(R.id.list_item_history_list_date, 1);
        sViewsWithIds.put(R.id.list_item_history_list_label, 2);
        sViewsWithIds.put(R.id.list_item_history_list_pickup, 3);
        sViewsWithIds.put(R.id.list_item_history_list_destination, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView listItemHistoryListDate;
    @NonNull
    public final android.widget.TextView listItemHistoryListLabel;
    @NonNull
    public final android.widget.TextView listItemHistoryListPickup;
    @NonNull
    public final android.widget.TextView listItemHistoryListDestination;
    // variables
    @Nullable
    private app.history.list.HistoryListItemViewModel mItem;

    public ListItemHistoryListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four texts; null means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ListItemHistoryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.listItemHistoryListDate = (android.widget.TextView) bindings[1];
        this.listItemHistoryListLabel = (android.widget.TextView) bindings[2];
        this.listItemHistoryListPickup = (android.widget.TextView) bindings[3];
        this.listItemHistoryListDestination = (android.widget.TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Stores the binding on the root so it can be retrieved from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is BR.item
        if (7 == variableId) {
            setItem((app.history.list.HistoryListItemViewModel) variable);
            return true;
        }
        // Any other id is refused with false.
        return false;
    }

    public void setItem(@Nullable app.history.list.HistoryListItemViewModel item) {
        // No dirty bit is set here; the rebind request alone carries the change.
        this.mItem = item;
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public app.history.list.HistoryListItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected void bindValues() {
        app.history.list.HistoryListItemViewModel item = mItem;
        // A null item returns early, so the four texts keep whatever they last showed instead of
        // being cleared.
        if (item == null) {
            return;
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(listItemHistoryListDate, item.getDate());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(listItemHistoryListLabel, item.getLabel());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(listItemHistoryListPickup, item.getPickup());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(listItemHistoryListDestination, item.getDestination());
    }
}
