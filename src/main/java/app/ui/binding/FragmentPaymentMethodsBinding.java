/*
 * Binds the payment methods screen from two LiveData values of its view model. One is a confirm
 * option that sets the Done button's text, enabled state and click action. The other is an item
 * list whose changes only make the attached adapter redraw. The constructor finds the views, gives
 * the list a linear layout manager and asks for a first pass. After that, LiveData changes set
 * dirty bits in onFieldChange, and executeBindings redoes only the parts whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.R;

/**
 * The payment methods list: its rows (the adapter is told when they change) and the Done button
 * with its text, enabled state and action.
 */
public class FragmentPaymentMethodsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id into slot 1; the list, the button and the root come by
        // binding tag into slots 2, 3 and 0.
        sViewsWithIds.put(R.id.fragment_payment_methods_toolbar, 1);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentPaymentMethodsRecyclerView;
    @NonNull
    public final android.widget.Button fragmentPaymentMethodsDone;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private app.payments.methods.PaymentMethodListViewModel mViewModel;

    public FragmentPaymentMethodsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentMethodsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData registrations: 0 for the view state, 1 for the items.
        super(bindingComponent, root, 2);
        // Found by id, so it carries no binding tag to clear.
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentPaymentMethodsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.fragmentPaymentMethodsRecyclerView.setTag(null);
        // No adapter is set here; executeBindings only notifies one if it is attached.
        this.fragmentPaymentMethodsRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(root.getContext()));
        this.fragmentPaymentMethodsDone = (android.widget.Button) bindings[3];
        this.fragmentPaymentMethodsDone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks of executeBindings, so a full refresh redoes the button and
                // the list.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the view model; other ids return false, and a wrong type makes the cast
        // throw.
        if (4 == variableId) {
            setViewModel((app.payments.methods.PaymentMethodListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.payments.methods.PaymentMethodListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 is in both masks, so a new view model re-reads and re-registers both
            // LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public app.payments.methods.PaymentMethodListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the view state and 1 the item list, matching
            // updateLiveDataRegistration below.
            case 0 :
                // 0 is BR._all
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                // 0 is BR._all
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a change marked during the pass starts a new
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.payments.methods.PaymentMethodListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<app.dialog.ConfirmOption> liveData0 = null;
        app.dialog.ConfirmOption value0 = null;
        androidx.lifecycle.LiveData<java.util.List<app.payments.methods.PaymentMethodListItem>> liveData1 = null;

        // 0xd is the view state's 0x1, the view model's 0x4 and the refresh's 0x8; an items change
        // alone (0x2) leaves the button as it is.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.viewStateLiveData
                liveData0 = viewModel.getViewStateLiveData();
            }
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                value0 = liveData0.getValue();
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.itemsLiveData
                liveData1 = viewModel.getItemsLiveData();
            }
            // The item list is registered only so its changes trigger a pass; its value is not
            // read here.
            updateLiveDataRegistration(1, liveData1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            final app.dialog.ConfirmOption option = value0;
            // With a null option the button keeps its previous text but is disabled and loses its
            // click listener.
            if (option != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentPaymentMethodsDone, option.getText());
            }
            this.fragmentPaymentMethodsDone.setEnabled(option != null && option.isEnabled());
            // The lambda captures this pass's option, so a click runs the callback of the option
            // bound last.
            this.fragmentPaymentMethodsDone.setOnClickListener(option == null ? null : v -> option.getOnSelected().invoke());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = this.fragmentPaymentMethodsRecyclerView.getAdapter();
            if (adapter != null) {
                // Redraws the whole list on each item change; nothing happens if no adapter is
                // attached yet.
                adapter.notifyDataSetChanged();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStateLiveData
        flag 1 (0x2L): viewModel.itemsLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
