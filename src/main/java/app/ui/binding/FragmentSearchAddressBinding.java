/*
 * Binds the address search screen through LiveDataBindingBase, finding its three views by id. Each
 * pass takes the view model's suggestions LiveData through slot 0 and hands the result, with the
 * suggestion list, to notifyChanged. The toolbar and search field are only exposed as fields;
 * nothing here writes to them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * The address search: the search field under a toolbar, and the suggestion list, refreshed
 * whenever the view model's suggestions change.
 */
public class FragmentSearchAddressBinding extends LiveDataBindingBase {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_search_address_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_search_address_address, 2);
        sViewsWithIds.put(R.id.fragment_search_address_suggestions, 3);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.belronex.passengerapp.presentation.SearchItemView fragmentSearchAddressAddress;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentSearchAddressSuggestions;
    // variables
    @Nullable
    private app.address.search.SearchAddressViewModel mViewModel;

    public FragmentSearchAddressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in 0 and the three id-mapped views in 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentSearchAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentSearchAddressAddress = (com.belronex.passengerapp.presentation.SearchItemView) bindings[2];
        this.fragmentSearchAddressSuggestions = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((app.address.search.SearchAddressViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable app.address.search.SearchAddressViewModel viewModel) {
        // No dirty flag is kept in this class; the view model is stored, the change announced
        // under variable id 4 and a pass requested.
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public app.address.search.SearchAddressViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.address.search.SearchAddressViewModel viewModel = mViewModel;
        // Without a view model the pass does nothing, so the list keeps whatever it showed before.
        if (viewModel == null) {
            return;
        }
        notifyChanged(fragmentSearchAddressSuggestions, value(0, viewModel.getSuggestionsLiveData()));
    }
}
