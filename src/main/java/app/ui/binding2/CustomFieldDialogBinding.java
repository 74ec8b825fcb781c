/*
 * Binds a CustomFieldsViewModel to a layout made of a toolbar, a RecyclerView and a FrameLayout
 * container. Setting the view model, or a change in either observed LiveData, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose bits are set. A change in the customFields list only
 * refreshes the list's adapter, while a Boolean from the view model's getTabTwoVisible decides
 * whether the container is VISIBLE or GONE.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.offer.customfields.CustomFieldsViewModel;

import com.crossstreetcars.passengerapp.booking.R;

import java.util.List;

public class CustomFieldDialogBinding extends ListToolbarBinding {
    /**
     * The toolbar is located by its view id and stored in slot 3 of the array built by
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_custom_field_dialog_toolbar, 3);
    }

    public CustomFieldDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, and the private constructor casts each slot: 0 is
        // the root ConstraintLayout, 1 the container, 2 the RecyclerView and 3 the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CustomFieldDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the ids 0 and 1 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2, (RecyclerView) bindings[2], (Toolbar) bindings[3]);
        // Set to all ones first; invalidateAll below then replaces it with 0x8 and schedules the
        // first binding pass.
        mDirtyFlags = -1L;
        recyclerView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        container = (FrameLayout) bindings[1];
        container.setTag(null);
        // Stores this binding on the root view under the dataBinding id so it can be looked up
        // from that view.
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * 0x8 is the full-invalidation bit; both masks in executeBindings (0xd and 0xe) include it, so
     * the next pass reads both LiveData values and updates every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 8257537 is accepted and cast to CustomFieldsViewModel, so a value of
     * another type throws ClassCastException; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8257537 == variableId) {
            setViewModel((CustomFieldsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in both executeBindings masks, so a new view model, or null, makes the next pass
     * re-read both LiveData fields; notifyPropertyChanged reports the change under the same id
     * that setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable CustomFieldsViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    /**
     * Routes a change from a LiveData registered in executeBindings: local id 0 is the
     * customFields list and 1 the visibility LiveData. A true result means a dirty bit was set and
     * a rebind is needed; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCustomFields((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelIsContainerVisibleLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means the whole value changed
    private boolean onChangeViewModelCustomFields(androidx.lifecycle.MutableLiveData ViewModelCustomFields, int fieldId) {
        // 0x1 falls only in mask 0xd, so a list change runs only the list branch and only the
        // adapter is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsContainerVisibleLiveData(androidx.lifecycle.MutableLiveData ViewModelIsContainerVisibleLiveData, int fieldId) {
        // 0x2 falls only in mask 0xe, so this change recomputes only the container visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits in one locked step, so bits set by a change that
        // arrives during this pass survive for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelIsContainerVisibleLiveData = null;
        java.lang.Boolean viewModelIsContainerVisibleLiveDataGetValue = null;
        CustomFieldsViewModel viewModel = mViewModel;
        LiveData viewModelCustomFields = null;
        List javaUtilListViewModelCustomFieldsGetValue = null;
        int viewModelIsContainerVisibleLiveDataGetValueViewVISIBLEViewGONE = 0;

        // 0xf covers the four input bits, and both later masks are subsets of it, so with none set
        // no LiveData is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.customFields
                    viewModelCustomFields = viewModel.getCustomFields();
                }
                // Registers the current customFields LiveData as local field 0 so its later
                // changes arrive in onFieldChange; with no view model, null is passed.
                updateLiveDataRegistration(0, viewModelCustomFields);


                if (viewModelCustomFields != null) {
                    // read viewModel.customFields.getValue()
                    javaUtilListViewModelCustomFieldsGetValue = (List) viewModelCustomFields.getValue();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isContainerVisibleLiveData
                    viewModelIsContainerVisibleLiveData = viewModel.getTabTwoVisible();
                }
                // Registers the LiveData returned by getTabTwoVisible as local field 1, the source
                // that onChangeViewModelIsContainerVisibleLiveData reacts to.
                updateLiveDataRegistration(1, viewModelIsContainerVisibleLiveData);


                if (viewModelIsContainerVisibleLiveData != null) {
                    // read viewModel.isContainerVisibleLiveData.getValue()
                    viewModelIsContainerVisibleLiveDataGetValue = (Boolean) viewModelIsContainerVisibleLiveData.getValue();
                }


                // read viewModel.isContainerVisibleLiveData.getValue().booleanValue()
                boolean viewModelIsContainerVisibleLiveDataGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsContainerVisibleLiveDataGetValue);
                // safeUnbox turned a null Boolean, from a missing view model or an unset value,
                // into false; the 0x20 and 0x10 bits record the outcome in the local copy only.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelIsContainerVisibleLiveDataGetValueBoolean) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.isContainerVisibleLiveData.getValue().booleanValue() ? View.VISIBLE : View.GONE
                viewModelIsContainerVisibleLiveDataGetValueViewVISIBLEViewGONE = ((viewModelIsContainerVisibleLiveDataGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // A non-null list only triggers notifyDataSetChanged on whatever adapter is attached; the
        // list itself is not handed to the adapter here, and nothing happens when the list is null
        // or no adapter is set.
        if ((dirtyFlags & 0xdL) != 0) {
            RecyclerView view = this.recyclerView;
            if (javaUtilListViewModelCustomFieldsGetValue != null) {
                RecyclerView.Adapter<?> adapter = view.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Example: a value of true gives View.VISIBLE, while false or null gives View.GONE.
        if ((dirtyFlags & 0xeL) != 0) {
            this.container.setVisibility(viewModelIsContainerVisibleLiveDataGetValueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
