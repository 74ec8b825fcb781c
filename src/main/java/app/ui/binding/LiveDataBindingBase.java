package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Base of the bindings that read their view model's LiveData: each read registers the LiveData
 * under its local field id, and any change of one rebinds the whole layout. A rebind is pending
 * from each request until the values are bound, as ViewDataBinding binds nothing otherwise.
 */
public abstract class LiveDataBindingBase extends ViewDataBinding {

    private boolean mDirty = true;

    protected LiveDataBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected void requestRebind() {
        mDirty = true;
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected final void executeBindings() {
        mDirty = false;
        bindValues();
    }

    /** Sets the views from the variables; runs on each pending rebind. */
    protected abstract void bindValues();

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed LiveData rebinds the screen.
        return fieldId == 0;
    }

    protected <V> V value(int localFieldId, LiveData<V> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    protected static void notifyChanged(androidx.recyclerview.widget.RecyclerView list, Object items) {
        // The adapter reads the view model's list itself; a new value only asks it to redraw.
        if (list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }
}
