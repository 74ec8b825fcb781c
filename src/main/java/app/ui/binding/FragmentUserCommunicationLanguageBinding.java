/*
 * Ties the language list to its view model's languages LiveData without reading the list. It only
 * registers that LiveData and tells the list's adapter to redraw whenever the LiveData, the view
 * model or the whole binding changes. The toolbar and list are found by id, no adapter is set
 * here, and this class draws nothing itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * The language list under a toolbar; the adapter fills the list.
 */
public class FragmentUserCommunicationLanguageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_user_communication_language_toolbar, 1);
        // Three slots: root by tag in 0, toolbar and list by id in 1 and 2.
        sViewsWithIds.put(R.id.fragment_user_communication_language_recycler_view, 2);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentUserCommunicationLanguageRecyclerView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private app.profile.communicationlanguage.UserCommunicationLanguageViewModel mViewModel;

    public FragmentUserCommunicationLanguageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentUserCommunicationLanguageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData registration, local field id 0, for the languages.
        super(bindingComponent, root, 1);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentUserCommunicationLanguageRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x7 mask, so a full refresh re-registers the LiveData and
                // redraws the list.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the view model; other ids give false, and a value of another type makes
        // the cast throw.
        if (4 == variableId) {
            setViewModel((app.profile.communicationlanguage.UserCommunicationLanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.profile.communicationlanguage.UserCommunicationLanguageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 makes the next pass move the registration to the new view model's LiveData.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public app.profile.communicationlanguage.UserCommunicationLanguageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // There is no fieldId check here: any change reported on slot 0 sets flag 0x4,
            // whatever the field id.
            case 0:
                // the language list changed: the list is redrawn
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so a change marked during the pass starts
            // another.
            mDirtyFlags = 0;
        }
        app.profile.communicationlanguage.UserCommunicationLanguageViewModel viewModel = mViewModel;
        // 0x7 covers all three flags, so a list change, a new view model or a full refresh all
        // take this path; with no view model the null registration drops the old LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.languagesLiveData; the adapter reads the list itself
            updateLiveDataRegistration(0, viewModel != null ? viewModel.getLanguagesLiveData() : null);
            if (fragmentUserCommunicationLanguageRecyclerView.getAdapter() != null) {
                // notifyDataSetChanged redraws every row; with no adapter attached the change is
                // ignored.
                fragmentUserCommunicationLanguageRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.languagesLiveData
    flag mapping end*/
    //end
}
