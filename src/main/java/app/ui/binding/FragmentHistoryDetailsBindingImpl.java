/*
 * Binds the trip history details screen to a view model with three LiveData sources. A
 * receipt-visibility flag shows or hides the card, a loading flag shows or hides the progress bar,
 * and a details object supplies six text fields. An included error layout is held as a child
 * binding: it receives the same view model and is invalidated, checked and executed together with
 * this one. Setting the view model or any LiveData change sets dirty bits; executeBindings reads
 * those bits once, re-reads and re-registers only the sources whose masks match, then writes only
 * the affected views. LiveData changes are observed only once a lifecycle owner has been set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

public class FragmentHistoryDetailsBindingImpl extends HistoryDetailsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has 26 slots, matching the 26 bindings that mapBindings fills. The
        // generic_error layout included under the root (slot 0) lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error"},
            new int[] {9},
            new int[] {R.layout.generic_error});
        // Views that have an id but no binding expression are located by id. They take slots 10 to
        // 25, after the expression-bearing views in slots 0 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_history_details_toolbar, 10);
        sViewsWithIds.put(R.id.fragment_history_details_date_and_addresses, 11);
        sViewsWithIds.put(R.id.fragment_history_details_date, 12);
        sViewsWithIds.put(R.id.fragment_history_details_date_icon, 13);
        sViewsWithIds.put(R.id.fragment_history_details_date_title, 14);
        sViewsWithIds.put(R.id.fragment_history_details_pickup, 15);
        sViewsWithIds.put(R.id.fragment_history_details_pickup_icon, 16);
        sViewsWithIds.put(R.id.fragment_history_details_pickup_title, 17);
        sViewsWithIds.put(R.id.fragment_history_details_destination, 18);
        sViewsWithIds.put(R.id.fragment_history_details_destination_icon, 19);
        sViewsWithIds.put(R.id.fragment_history_details_destination_title, 20);
        sViewsWithIds.put(R.id.fragment_history_details_receipt_details, 21);
        sViewsWithIds.put(R.id.fragment_history_details_receipt_title, 22);
        sViewsWithIds.put(R.id.fragment_history_details_receipt_tip_label, 23);
        sViewsWithIds.put(R.id.fragment_history_details_total_separator, 24);
        sViewsWithIds.put(R.id.fragment_history_details_total_label, 25);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final GenericErrorBindingBase genericErrorBinding;

    public FragmentHistoryDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observer slots 0, 1 and 2 for the receiptVisible,
        // loading and details LiveData. onFieldChange switches on these same ids.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[8]
            );
        // These calls remove the binding tags that mapBindings used to find the expression-bearing
        // views.
        this.pickupDateView.setTag(null);
        this.destinationView.setTag(null);
        this.pickupView.setTag(null);
        this.displayTipView.setTag(null);
        this.vehicleInfoView.setTag(null);
        this.priceView.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // The error layout's binding comes from mapBindings already built. setContainedBinding
        // links it to this binding so that it follows this binding's rebinds.
        this.genericErrorBinding = (GenericErrorBindingBase) bindings[9];
        setContainedBinding(this.genericErrorBinding);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[2];
        this.cardView.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the same binding be looked
        // up later from the root view.
        root.setTag(R.id.dataBinding, this);
        // Ends construction with everything marked dirty, so the first executeBindings pushes
        // every value even if setViewModel is never called.
        invalidateAll();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only variable id 4 (the view model) is accepted; any other id returns false and changes
        // nothing.
        if (4 == variableId) {

            setViewModel((app.history.details.HistoryDetailsViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit and appears in every mask in executeBindings
                // (0x19, 0x1a, 0x1c and 0x18), so every view is rewritten. The child keeps its own
                // flags, so it has to be invalidated separately.
                mDirtyFlags = 0x10L;
        }
        genericErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included error layout counts as pending here too.
        if (genericErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.history.details.HistoryDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all four masks. A new view model therefore makes the next pass
            // re-read all three LiveData, move their observers to the new instances and hand the
            // child the new view model.
            mDirtyFlags |= 0x8L;
        }
        // binding variable id of viewModel
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the child observe its own LiveData under the same lifecycle.
        genericErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateLiveDataRegistration. A true result
        // makes the base class schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReceiptVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelDetails((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for a whole-value change (field id 0). The next pass then re-reads
     * receiptVisible and resets the card's visibility without touching the other views.
     */
    private boolean onChangeViewModelReceiptVisible(androidx.lifecycle.MutableLiveData ViewModelReceiptVisible, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2 so the next pass re-reads loading and updates only the progress bar.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4 so the next pass re-reads details and rewrites the six text views.
     */
    private boolean onChangeViewModelDetails(androidx.lifecycle.MutableLiveData ViewModelDetails, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLoadingGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDetailsDisplayTipValue = null;
        java.lang.String viewModelDetailsPickup = null;
        java.lang.String viewModelDetailsVehicleInfo = null;
        java.lang.String viewModelDetailsPrice = null;
        java.lang.Boolean viewModelLoadingGetValue1 = null;
        androidx.lifecycle.LiveData<app.history.details.HistoryDetailsReceiptViewModel> viewModelDetails = null;
        boolean viewModelLoadingGetValue2 = false;
        java.lang.String viewModelDetailsPickupDate = null;
        java.lang.Boolean viewModelReceiptVisibleGetValue = null;
        app.history.details.HistoryDetailsReceiptViewModel viewModelDetailsGetValue = null;
        int viewModelReceiptVisibleGetValueViewVISIBLEViewGONE1 = 0;
        java.lang.String viewModelDetailsDestination = null;
        // The view model is read once, so every read in this pass uses the same instance.
        app.history.details.HistoryDetailsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReceiptVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelReceiptVisibleGetValue2 = false;

        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A change that arrives during
            // this pass sets fresh bits and requests its own rebind, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // 0x1f is the union of bits 0x1 through 0x10. When none of them is set, nothing is read
        // and no view is written.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is receiptVisible (0x1) plus viewModel (0x8) plus full invalidate (0x10).
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.receiptVisible
                        viewModelReceiptVisible = viewModel.getReceiptVisible();
                    }
                    // This runs even when the LiveData is null, so a removed or replaced view
                    // model drops the observer from the old LiveData in slot 0.
                    updateLiveDataRegistration(0, viewModelReceiptVisible);

                    // A null LiveData and a null value both unbox to false through safeUnbox,
                    // which makes the card GONE. Only a value of TRUE gives VISIBLE.
                    if(viewModelReceiptVisible != null) {
                        // read viewModel.receiptVisible.getValue()
                        viewModelReceiptVisibleGetValue = viewModelReceiptVisible.getValue();
                    }


                    // read ViewModel.receiptVisible.getValue()
                    viewModelReceiptVisibleGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReceiptVisibleGetValue);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelReceiptVisibleGetValue2) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read ViewModel.receiptVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelReceiptVisibleGetValueViewVISIBLEViewGONE1 = ((viewModelReceiptVisibleGetValue2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x1a is loading (0x2) plus viewModel plus full invalidate. Example: a loading
                // change sets only 0x2. Then 0x2 & 0x19 = 0 skips the receipt branch, 0x2 & 0x1a
                // passes, and 0x2 & 0x1c = 0 skips details, so only the progress bar is updated.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // As with slot 0, this refreshes or drops the loading observer in slot 1.
                    updateLiveDataRegistration(1, viewModelLoading);

                    // A missing LiveData or a null value ends as false, which leaves the progress
                    // bar GONE.
                    if(viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue1 = viewModelLoading.getValue();
                    }


                    // read ViewModel.loading.getValue()
                    viewModelLoadingGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelLoadingGetValue2) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read ViewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingGetValueViewVISIBLEViewGONE = ((viewModelLoadingGetValue2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x1c is details (0x4) plus viewModel plus full invalidate.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.details
                        viewModelDetails = viewModel.getDetails();
                    }
                    // This refreshes or drops the details observer in slot 2.
                    updateLiveDataRegistration(2, viewModelDetails);

                    if(viewModelDetails != null) {
                        // read viewModel.details.getValue()
                        viewModelDetailsGetValue = viewModelDetails.getValue();
                    }


                    if ((dirtyFlags & 0x1cL) != 0) {
                        // While details has no value, all six strings stay null, so the text views
                        // below are cleared.
                        if (viewModelDetailsGetValue != null) {
                            // read viewModel.details.getValue().displayTipValue
                            viewModelDetailsDisplayTipValue = viewModelDetailsGetValue.getDisplayTipValue();
                            // read viewModel.details.getValue().pickup
                            viewModelDetailsPickup = viewModelDetailsGetValue.getPickup();
                            // read viewModel.details.getValue().vehicleInfo
                            viewModelDetailsVehicleInfo = viewModelDetailsGetValue.getVehicleInfo();
                            // read viewModel.details.getValue().price
                            viewModelDetailsPrice = viewModelDetailsGetValue.getPrice();
                            // read viewModel.details.getValue().pickupDate
                            viewModelDetailsPickupDate = viewModelDetailsGetValue.getPickupDate();
                            // read viewModel.details.getValue().destination
                            viewModelDetailsDestination = viewModelDetailsGetValue.getDestination();
                        }
                    }
                }
        }
        // The write uses the same mask as the read, so the visibility applied is always one
        // computed in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            this.cardView.setVisibility(viewModelReceiptVisibleGetValueViewVISIBLEViewGONE1);
        }
        // All six text views are written together, even when only one string changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupDateView, viewModelDetailsPickupDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationView, viewModelDetailsDestination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupView, viewModelDetailsPickup);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayTipView, viewModelDetailsDisplayTipValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleInfoView, viewModelDetailsVehicleInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, viewModelDetailsPrice);
        }
        // 0x18 leaves out the LiveData bits: the child needs the view model again only when the
        // view model itself changes or everything is invalidated.
        if ((dirtyFlags & 0x18L) != 0) {

            this.genericErrorBinding.setViewModel(viewModel);
        }
        // The progress bar's visibility is written only when the loading branch above computed it.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressBar.setVisibility(viewModelLoadingGetValueViewVISIBLEViewGONE);
        }
        // Runs the child's pending bindings now, after it has received the view model, so both
        // layouts update in the same pass.
        executeBindingsOn(genericErrorBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.receiptVisible
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.details
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.receiptVisible.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.receiptVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
