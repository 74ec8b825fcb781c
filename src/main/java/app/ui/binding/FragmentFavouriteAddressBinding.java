/*
 * Shows the address step of a favourite: the toolbar title and the chosen address come from the
 * view model's live data, and the suggestion list is refreshed on each pass. bindValues reads the
 * three values under the observed field indexes 0 to 2. It writes the address into the search item
 * only when the address differs from the last one written. Rebinds that are caused by the title or
 * the suggestions therefore leave the search text as it is.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belronex.passengerapp.presentation.SearchItemView;
import com.crossstreetcars.passengerapp.R;

import app.favourite.address.edit.FavouriteAddressViewModel;

/**
 * The address picking screen of a favourite: its title and the chosen address from the view
 * model; the suggestion list is redrawn whenever the view model's suggestions change.
 */
public class FragmentFavouriteAddressBinding extends LiveDataBindingBase {

    /**
     * Slot 0 is the root and slots 1 to 3 are the named views, hence the four slots requested from
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_favourite_address_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_favourite_address_address, 2);
        sViewsWithIds.put(R.id.fragment_favourite_address_suggestions, 3);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar fragmentFavouriteAddressToolbar;
    @NonNull
    public final SearchItemView fragmentFavouriteAddressAddress;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentFavouriteAddressSuggestions;
    // variables
    @Nullable
    private FavouriteAddressViewModel mViewModel;
    /**
     * The last address written into the search item, compared on each pass. It stays null until an
     * address is bound.
     */
    @Nullable
    private String mBoundAddress;

    public FragmentFavouriteAddressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentFavouriteAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field each: the title, the chosen address, the suggestions.
        super(bindingComponent, root, 3);
        this.fragmentFavouriteAddressToolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentFavouriteAddressAddress = (SearchItemView) bindings[2];
        this.fragmentFavouriteAddressSuggestions = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((FavouriteAddressViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * No dirty flag is kept here. The view model is announced under id 4 and a rebind is
     * requested.
     */
    public void setViewModel(@Nullable FavouriteAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public FavouriteAddressViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        FavouriteAddressViewModel viewModel = mViewModel;
        // With no view model nothing is read or changed, so the views keep whatever they last
        // showed.
        if (viewModel == null) {
            return;
        }
        fragmentFavouriteAddressToolbar.setTitle(value(0, viewModel.getAddressDescriptionLiveData()));
        // Example: with "A" bound, a title change reruns this pass; "A" equals mBoundAddress, so
        // the search text stays. A new value "B" is written once. A null value is skipped and
        // mBoundAddress is kept.
        String address = value(1, viewModel.getAddressTextLiveData());
        // Set only when the chosen address changes, so a rebind keeps what is being typed.
        if (address != null && !address.equals(mBoundAddress)) {
            mBoundAddress = address;
            fragmentFavouriteAddressAddress.setSearchItemText(address);
        }
        // Reads index 2, the suggestions field named third in the constructor. The returned list
        // is not used; an attached adapter, if any, is told that all its data changed.
        value(2, viewModel.getSuggestionItemsLiveData());
        if (fragmentFavouriteAddressSuggestions.getAdapter() != null) {
            fragmentFavouriteAddressSuggestions.getAdapter().notifyDataSetChanged();
        }
    }
}
