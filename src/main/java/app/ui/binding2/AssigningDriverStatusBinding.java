/*
 * Keeps the assigning-driver status screen in step with its view model. Four LiveData values of
 * the view model drive the progress button state, the title and subtitle texts and the visibility
 * of the status image. Each source has its own bit in mDirtyFlags, and setViewModel, invalidateAll
 * and the change handlers set bits under the object's lock. executeBindings takes and clears those
 * bits, re-reads only the marked sources, re-registers their observers and writes the matching
 * views. The view model bit 0x10 and the invalidate-all bit 0x20 are in every branch mask, so
 * either one refreshes everything.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.crossstreetcars.passengerapp.booking.R;
import com.belronex.passengerapp.presentation.ProgressButton;

public class AssigningDriverStatusBinding extends AssigningDriverBindingBase  {

    /**
     * Maps the status image's view id to slot 5 of the array that mapBindings fills. The other
     * slots are located by mapBindings from the layout, and the constructor asks for six slots in
     * all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_assigning_driver_status_img, 5);
    }
    // views
    public final android.widget.FrameLayout statusContainer;
    public final android.widget.ImageView statusImage;

    public AssigningDriverStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AssigningDriverStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 5 become the base class views. The 4 is the number of LiveData observers this
        // binding registers, and it matches registration indexes 0 to 3 in executeBindings.
        super(bindingComponent, root, 4, (ProgressButton) bindings[4], (TextView) bindings[3],
                (ImageView) bindings[5], (TextView) bindings[2]);
        // Clears the tags that mapBindings used to find each view. The root is then tagged with
        // this binding under the dataBinding id, so the binding can be looked up from the root
        // view.
        this.progressButton.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.statusContainer = (android.widget.FrameLayout) bindings[0];
        this.statusContainer.setTag(null);
        this.statusImage = (android.widget.ImageView) bindings[1];
        this.statusImage.setTag(null);
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        // Sets only 0x20, which every branch mask includes, so the first executeBindings reads all
        // four sources and registers their observers.
        invalidateAll();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only this one variable id is accepted; any other id changes nothing and returns false. A
        // value of another type passed for this id fails the cast with a ClassCastException.
        if (8257537 == variableId) {

            setViewModel((app.elnovia.awaiting.driver.AssigningDriverViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here because 0x20 alone already selects
                // every branch.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view may be stale, including a bit from a change that arrived
            // after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration for each source, so these
        // case numbers must stay in step with those indexes. If they drifted, a change would mark
        // the wrong bit and refresh the wrong view.
        switch (localFieldId) {
            case 0 /* ViewModel.buttonState */ :
                return onChangeViewModelButtonState((androidx.lifecycle.LiveData) observable, fieldId);
            case 1 /* ViewModel.title */ :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData) observable, fieldId);
            case 2 /* ViewModel.subtitle */ :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData) observable, fieldId);
            case 3 /* ViewModel.isDriverFound */ :
                return onChangeViewModelIsDriverFound((androidx.lifecycle.LiveData) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonState(androidx.lifecycle.LiveData ViewModelButtonState, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData reports. Only then is bit 0x1 set
        // and true returned, which tells the base binding to request a rebind; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<CharSequence> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern as the other handlers; bit 0x8 re-runs only the visibility branch,
     * plus any branch whose bit is also set.
     */
    private boolean onChangeViewModelIsDriverFound(androidx.lifecycle.LiveData<Boolean> ViewModelIsDriverFound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.elnovia.awaiting.driver.AssigningDriverViewModel ViewModel) {
        // The view model is stored before 0x10 is marked so that the next pass reads the new
        // instance. Since 0x10 is in all four masks, every observer moves from the old LiveData to
        // the new one, and a null view model leaves each slot registered with null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Listeners on this binding hear that the variable changed, and requestRebind then
        // schedules executeBindings instead of running it at once.
        notifyPropertyChanged(8257537);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a change that lands during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.elnovia.awaiting.driver.AssigningDriverViewModel ViewModel = this.viewModel;
        int ViewModelIsDriverFoundViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<Boolean> ViewModelIsDriverFound = null;
        java.lang.Boolean ViewModelIsDriverFoundValue = null;
        app.dialog.ButtonState ViewModelButtonState = null;
        LiveData ViewModelButtonState1 = null;
        java.lang.String ViewModelTitle = null;
        java.lang.CharSequence ViewModelSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle1 = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelSubtitle1 = null;

        // 0x3f covers all six bits; with none set, nothing is read and no view is written.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is buttonState 0x1, view model 0x10 and invalidate-all 0x20. For example,
            // a title change alone gives 0x2: that fails 0x31 but passes 0x32, so only the title
            // is read and only titleView is written.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.buttonState
                        ViewModelButtonState1 = ViewModel.getButtonState();
                    }
                    // Called even when the LiveData is null, so slot 0 drops any observer left on
                    // the previous source.
                    updateLiveDataRegistration(0, ViewModelButtonState1);


                    if (ViewModelButtonState1 != null) {
                        // read ViewModel.buttonState.getValue()
                        ViewModelButtonState = (app.dialog.ButtonState) ViewModelButtonState1.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.title
                        ViewModelTitle1 = ViewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, ViewModelTitle1);


                    if (ViewModelTitle1 != null) {
                        // read ViewModel.title.getValue()
                        ViewModelTitle = ViewModelTitle1.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.subtitle
                        ViewModelSubtitle1 = ViewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(2, ViewModelSubtitle1);


                    if (ViewModelSubtitle1 != null) {
                        // read ViewModel.subtitle.getValue()
                        ViewModelSubtitle = ViewModelSubtitle1.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isDriverFound
                        ViewModelIsDriverFound = ViewModel.isDriverFound();
                    }
                    updateLiveDataRegistration(3, ViewModelIsDriverFound);


                    // Defaults to false, and safeUnbox below also turns a null Boolean into false.
                    // So with no view model or no value yet the image stays VISIBLE, and only true
                    // hides it with GONE.
                    boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsDriverFoundD = false;
                    if (ViewModelIsDriverFound != null) {
                        // read ViewModel.isDriverFound.getValue()
                        ViewModelIsDriverFoundValue = ViewModelIsDriverFound.getValue();
                    }


                    // read safeUnbox(ViewModel.isDriverFound.getValue())
                    AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsDriverFoundD = ViewDataBinding.safeUnbox(ViewModelIsDriverFoundValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsDriverFoundD) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read safeUnbox(ViewModel.isDriverFound.getValue()) ? View.GONE : View.VISIBLE
                    ViewModelIsDriverFoundViewGONEViewVISIBLE = (AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsDriverFoundD) ? View.GONE : View.VISIBLE;
            }
        }
        // All view writes come after all reads and use the same masks as the reads. With a null
        // view model the button gets a null state and both texts get null.
        if ((dirtyFlags & 0x31L) != 0) {
            this.progressButton.setProgressState(ViewModelButtonState);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, ViewModelSubtitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ViewModelTitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.statusImage.setVisibility(ViewModelIsDriverFoundViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.buttonState
        flag 1 (0x2L): ViewModel.title
        flag 2 (0x4L): ViewModel.subtitle
        flag 3 (0x8L): ViewModel.isDriverFound
        flag 4 (0x10L): ViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(ViewModel.isDriverFound.getValue()) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): safeUnbox(ViewModel.isDriverFound.getValue()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
