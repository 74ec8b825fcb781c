/*
 * Binds the address layout to an AddressViewModel. The constructor takes the four views from the
 * array that mapBindings fills, sets which field is the pickup and which the destination, and
 * registers itself on the root view. setViewModel or setVariable stores the model and requests a
 * rebind. bindValues then reads the pickup, the destination and the suggestion list, writes the
 * two descriptions into the search fields and passes the list to the RecyclerView.
 */
package app.booking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belronex.core.domain.model.address.DomainAddress;
import com.belronex.core.presentation.AddressFieldType;
import com.crossstreetcars.passengerapp.R;

/**
 * The address screen of the offer: the pickup and destination fields under a toolbar, their
 * suggestions, and the favourites and recents. The toolbar is read under two names.
 */
public class FragmentAddressBinding extends app.ui.binding.LiveDataBindingBase {

    /**
     * Maps each view id to its slot in the bindings array: slot 0 is the root, and slots 1 to 4
     * hold the toolbar, the two fields and the suggestion list. mapBindings is told there are 5
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_address_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_address_pickup, 2);
        sViewsWithIds.put(R.id.fragment_address_destination, 3);
        sViewsWithIds.put(R.id.fragment_address_suggestions, 4);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar fragmentAddressToolbar;
    @NonNull
    public final com.belronex.passengerapp.presentation.SearchItemView fragmentAddressPickup;
    @NonNull
    public final com.belronex.passengerapp.presentation.SearchItemView fragmentAddressDestination;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentAddressSuggestions;
    // variables
    @Nullable
    private app.booking.presentation.address.AddressViewModel mViewModel;

    public FragmentAddressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three ids, 0 to 2, that bindValues passes to value.
        super(bindingComponent, root, 3);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        // Both fields hold the same Toolbar from slot 1, so code can use either name.
        this.fragmentAddressToolbar = toolbar;
        this.fragmentAddressPickup = (com.belronex.passengerapp.presentation.SearchItemView) bindings[2];
        this.fragmentAddressDestination = (com.belronex.passengerapp.presentation.SearchItemView) bindings[3];
        this.fragmentAddressSuggestions = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        ((View) bindings[0]).setTag(null);
        // The field roles are set once here and not in bindValues, so they stay the same whether a
        // view model is bound or not.
        fragmentAddressPickup.setSearchTag(AddressFieldType.PICKUP);
        fragmentAddressDestination.setSearchTag(AddressFieldType.DESTINATION);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((app.booking.presentation.address.AddressViewModel) variable);
            return true;
        }
        // Any other id is not a variable of this layout, so returning false tells the caller that
        // nothing was set.
        return false;
    }

    public void setViewModel(@Nullable app.booking.presentation.address.AddressViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public app.booking.presentation.address.AddressViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.booking.presentation.address.AddressViewModel viewModel = mViewModel;
        // With no view model nothing is written, so the fields and the list keep whatever the last
        // bind set.
        if (viewModel == null) {
            return;
        }
        DomainAddress pickup = value(0, viewModel.getPickupAddressLiveData());
        DomainAddress destination = value(1, viewModel.getDestinationAddressLiveData());
        // A null address shows as empty text, and an address shows only its description.
        fragmentAddressPickup.setSearchItemText(pickup != null ? pickup.getDescription() : "");
        fragmentAddressDestination.setSearchItemText(destination != null ? destination.getDescription() : "");
        notifyChanged(fragmentAddressSuggestions, value(2, viewModel.getSuggestionItemsLiveData()));
    }
}
