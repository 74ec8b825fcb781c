/*
 * Keeps a delivery-type list screen in step with a DeliveryTypeListViewModel. It watches two
 * LiveData values from the model, one holding a List and one holding a Boolean, and reflects them
 * on the RecyclerView's adapter and on whether the bottom-sheet frame is visible. setViewModel,
 * invalidateAll and the LiveData callbacks in onFieldChange only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes those bits, re-reads only the parts they mark, and
 * writes the views. Bit 0x1 means the list changed, 0x2 the Boolean changed, 0x4 the model was
 * replaced and 0x8 a full refresh.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.delivery.type.DeliveryTypeListViewModel;

import com.crossstreetcars.passengerapp.booking.R;

import java.util.List;

public class DeliveryTypeListBindingImpl extends DeliveryTypeListBinding  {

    /**
     * Maps the bottom sheet title's id to slot 3 of the four-slot array that mapBindings fills,
     * which is where the constructor reads the title TextView from; no value is ever written to
     * that view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_delivery_type_list_bottom_sheet_title, 3);
    }
    // views
    public final FrameLayout contentFrame;
    public final FrameLayout bottomSheetFrame;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass runs; it is only read or written inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public DeliveryTypeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DeliveryTypeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives slot 0 to the list LiveData and slot 1 to the Boolean
        // LiveData, matching the ids that updateLiveDataRegistration uses and that onFieldChange
        // switches on. Slot 2 of bindings is the RecyclerView and slot 3 is the title.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        this.fragmentDeliveryTypeListBottomSheetList.setTag(null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.bottomSheetFrame = (FrameLayout) bindings[1];
        this.bottomSheetFrame.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be looked up
        // again from that view.
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        // Schedules the first pass with bit 0x8, which lies in both masks 0xd and 0xe, so both
        // LiveData values are read and their observers attached.
        invalidateAll();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only variable id 8257537 is accepted and forwarded as the view model. Any other id
        // leaves the binding untouched and returns false.
        if (8257537 == variableId) {

            setViewModel((DeliveryTypeListViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(DeliveryTypeListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model, or null, re-reads both LiveData
            // values and moves the observers to the new model's instances.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 is the list and 1
        // the Boolean. A true result tells the base class that a rebind is needed, while any other
        // slot returns false.
        switch (localFieldId) {
            case 1 :
                return onChangeViewModelBottomSheetVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetVisible(androidx.lifecycle.MutableLiveData ViewModelBottomSheetVisible, int fieldId) {
        // Only fieldId 0 marks bit 0x2 and reports a change; any other id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives while views are
        // being written sets fresh bits and brings another pass, rather than being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelBottomSheetVisible = null;
        List viewModelItemsGetValue = null;
        int viewModelBottomSheetVisibleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBottomSheetVisible = false;
        DeliveryTypeListViewModel viewModel = mViewModel;
        LiveData viewModelItems = null;
        Boolean viewModelBottomSheetVisibleGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so it matches a list change, a model swap or a full refresh. For
            // example, when only the Boolean changed (0x2), 0x2 & 0xd is 0 and the list path is
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItemsList();
                    }
                    // Ties slot 0 to whatever list LiveData the model returns now, including null
                    // when there is no model, so later changes reach onChangeViewModelItems
                    // through that slot.
                    updateLiveDataRegistration(0, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = (List) viewModelItems.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.bottomSheetVisible
                        viewModelBottomSheetVisible = viewModel.getTabZeroVisible();
                    }
                    updateLiveDataRegistration(1, viewModelBottomSheetVisible);


                    // A missing model, a missing LiveData or a null value all leave the Boolean
                    // null. safeUnbox turns that into false, so the frame becomes GONE instead of
                    // failing on unboxing.
                    if (viewModelBottomSheetVisible != null) {
                        // read viewModel.bottomSheetVisible.getValue()
                        viewModelBottomSheetVisibleGetValue = (Boolean) viewModelBottomSheetVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.bottomSheetVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBottomSheetVisible = ViewDataBinding.safeUnbox(viewModelBottomSheetVisibleGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelBottomSheetVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.bottomSheetVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelBottomSheetVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelBottomSheetVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // a new item list only refreshes the adapter that is already set
            if (viewModelItemsGetValue != null) {
                // An empty list is still non-null and still triggers notifyDataSetChanged. A null
                // list, or a RecyclerView with no adapter, changes nothing. The list object itself
                // is never handed to the adapter here.
                RecyclerView.Adapter adapter = this.fragmentDeliveryTypeListBottomSheetList.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs on mask 0xe, so setting the model to null also hides the frame.
            this.bottomSheetFrame.setVisibility(viewModelBottomSheetVisibleViewVISIBLEViewGONE);
        }
    }
}
