/*
 * Binds the favourites layout. It holds the recycler view and takes a
 * UserAddressesComponentViewModel as variable 4. On each rebind it passes the model's address
 * items to the recycler view. setViewModel stores the model, signals property 4 and requests a
 * rebind; bindValues then does the binding.
 */
package app.passenger.booking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * The address panel's list of favourites and recents, redrawn whenever the view model's rows
 * change.
 */
public class FragmentFavouritesComponentBinding extends app.ui.binding.LiveDataBindingBase {

    /**
     * Puts the recycler view's id at slot 1 of the bindings array; slot 0 is the view whose tag
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_favourites_component_recycler_view, 1);
    }
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentFavouritesComponentRecyclerView;
    // variables
    @Nullable
    private app.booking.offer.favourites.UserAddressesComponentViewModel mViewModel;

    public FragmentFavouritesComponentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size, covering slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentFavouritesComponentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.fragmentFavouritesComponentRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be found again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((app.booking.offer.favourites.UserAddressesComponentViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable app.booking.offer.favourites.UserAddressesComponentViewModel viewModel) {
        this.mViewModel = viewModel;
        // Uses the same id 4 that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public app.booking.offer.favourites.UserAddressesComponentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.booking.offer.favourites.UserAddressesComponentViewModel viewModel = mViewModel;
        // With no model there is nothing to bind, so the recycler view keeps its last items;
        // setViewModel(null) does not clear them.
        if (viewModel == null) {
            return;
        }
        // Only the address items are bound; nothing else in the layout reads the model.
        notifyChanged(fragmentFavouritesComponentRecyclerView, value(0, viewModel.getAddressItems()));
    }
}
