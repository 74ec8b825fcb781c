/*
 * Shows or hides the error layout's root from the view model's tabOneVisible LiveData.
 * setViewModel, or setVariable with id 4, marks bit 0x2, and a LiveData change marks bit 0x1
 * through onFieldChange. executeBindings then re-reads the LiveData, re-registers the observer in
 * slot 0 and sets the root to VISIBLE or GONE. The icon, spaces, title and subtitle are only
 * located by id here and get no values.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

public class GenericErrorBindingImpl extends GenericErrorBindingBase  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.generic_error_icon, 1);
        sViewsWithIds.put(R.id.generic_error_space_1, 2);
        sViewsWithIds.put(R.id.generic_error_title, 3);
        sViewsWithIds.put(R.id.generic_error_space_2, 4);
        sViewsWithIds.put(R.id.generic_error_subtitle, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GenericErrorBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 is the root layout, and 1 to 5 are the id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private GenericErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single observer slot, 0, which is used for
        // tabOneVisible.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Space) bindings[2]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. It lies inside the 0x7 mask, so the next pass
                // reads the LiveData and sets the visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        if (4 == variableId) {

            setViewModel((app.dialog.TabVisibilitySource) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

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
    public void setViewModel(@Nullable app.dialog.TabVisibilitySource ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 also lies in the 0x7 mask, so a new view model causes a re-read and moves
            // the observer to that model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        // binding variable id of viewModel
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false without marking anything.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTabOneVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 on a whole-value change (field id 0) so the next pass reads the new
     * visibility. Returning true lets the base class schedule that pass.
     */
    private boolean onChangeViewModelTabOneVisible(androidx.lifecycle.MutableLiveData ViewModelTabOneVisible, int fieldId) {
        // 0 is BR._all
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
        int viewModelTabOneVisibleGetValueViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelTabOneVisibleGetValue = null;
        app.dialog.TabVisibilitySource viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTabOneVisible = null;
        boolean viewModelTabOneVisibleGetValue1 = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // 0x7 covers all three input bits, so every cause (a LiveData change, a new view model or
        // a full invalidate) takes the same full path.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tabOneVisible
                    viewModelTabOneVisible = viewModel.getTabOneVisible();
                }
                // With a null view model this passes null, which drops the observer from the
                // previous LiveData.
                updateLiveDataRegistration(0, viewModelTabOneVisible);


                if ((dirtyFlags & 0x7L) != 0) {
                    // A missing LiveData and a null value both unbox to false, which makes the
                    // root GONE. Only a value of TRUE shows it.
                    if(viewModelTabOneVisible != null) {
                        // read ViewModel.tabOneVisible.getValue()
                        viewModelTabOneVisibleGetValue = viewModelTabOneVisible.getValue();
                    }


                    // read ViewModel.tabOneVisible.getValue()
                    viewModelTabOneVisibleGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabOneVisibleGetValue);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelTabOneVisibleGetValue1) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read ViewModel.tabOneVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelTabOneVisibleGetValueViewVISIBLEViewGONE = ((viewModelTabOneVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Hiding the root layout also hides all five child views inside it.
            this.rootLayout.setVisibility(viewModelTabOneVisibleGetValueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tabOneVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): ViewModel.tabOneVisible.getValue() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): ViewModel.tabOneVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
