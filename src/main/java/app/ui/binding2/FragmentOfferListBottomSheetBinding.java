/*
 * Binds a fleet's offer sheet to an OfferListViewModel. The mapped loading frame, list and current
 * offer title go up to ShimmerListBinding, and this class keeps its own references to the title
 * and list. setViewModel and invalidateAll both just request a rebind. executeBindings then
 * registers the fleet state in slot 0 and the offer list state in slot 1, writes the current
 * offer's name, and makes the list's adapter redraw. Each pass re-registers both LiveData objects,
 * so a model swapped in by setViewModel is observed from its first bind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.offer.OfferListItemModel;
import app.booking.offers.OfferListViewModel;
import com.crossstreetcars.passengerapp.booking.R;

/**
 * A fleet's offer list: the current offer's name on top and the offers below; a new list or
 * current offer from the view model rebinds them.
 */
public class FragmentOfferListBottomSheetBinding extends ShimmerListBinding {

    /**
     * The ids take slots 1 to 3. Slot 0 is the root, so mapBindings is asked for 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_offer_list_bottom_sheet_current_offer, 1);
        sViewsWithIds.put(R.id.fragment_offer_list_bottom_sheet_loading, 2);
        sViewsWithIds.put(R.id.fragment_offer_list_bottom_sheet_list, 3);
    }
    @NonNull
    public final TextView fragmentOfferListBottomSheetCurrentOffer;
    @NonNull
    public final RecyclerView fragmentOfferListBottomSheetList;

    public FragmentOfferListBottomSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentOfferListBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the LiveData slots 0 and 1 registered in executeBindings.
        super(bindingComponent, root, 2, (FrameLayout) bindings[2], null, (RecyclerView) bindings[3], (TextView) bindings[1], null);
        this.fragmentOfferListBottomSheetCurrentOffer = (TextView) bindings[1];
        this.fragmentOfferListBottomSheetList = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((OfferListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OfferListViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData observers report with field id 0, so a change in either registered slot asks
        // for a rebind.
        return fieldId == 0;
    }

    @Override
    protected void executeBindings() {
        OfferListViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        LiveData<OfferListItemModel> fleet = viewModel.getFleetState();
        updateLiveDataRegistration(0, fleet);
        OfferListItemModel current = fleet.getValue();
        // The name shows only when both the fleet state and its offer exist; otherwise the title
        // is cleared.
        fragmentOfferListBottomSheetCurrentOffer.setText(current != null && current.getOffer() != null ? current.getOffer().getName() : null);
        updateLiveDataRegistration(1, viewModel.getOfferListState());
        // The offer list's value is not read here. Only the adapter, when one has been set, is
        // told to redraw all rows.
        if (fragmentOfferListBottomSheetList.getAdapter() != null) {
            fragmentOfferListBottomSheetList.getAdapter().notifyDataSetChanged();
        }
    }
}
