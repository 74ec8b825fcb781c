/*
 * Wraps a pending ride tracking layout: it locates a frame container, plus an image and a title by
 * id, and hands the image and title to PendingRideBindingBase. It binds no expressions: no
 * observers are registered, setViewModel has an empty body, and executeBindings only clears
 * mDirtyFlags, so a rebind never changes a view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crossstreetcars.passengerapp.booking.R;

public class PendingElnoViaBinding extends PendingRideBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image and title ids go to slots 1 and 2, which match the ImageView and TextView
        // casts in the private constructor. Slot 0 holds the container, three slots in all.
        sViewsWithIds.put(R.id.fragment_pending_ride_tracking_img, 1);
        sViewsWithIds.put(R.id.fragment_pending_ride_tracking_title, 2);
    }
    // views
    public final android.widget.FrameLayout container;

    public PendingElnoViaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PendingElnoViaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 since this binding observes nothing.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        if (8257537 == variableId) {

            setViewModel((app.elnovia.pending.ui.PendingElnoViaViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set here. Any non-zero value keeps hasPendingBindings
                // true until executeBindings clears it.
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
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Always false, because no LiveData or observable is ever registered with this binding.
        return false;
    }

    @Override
    public void setViewModel(app.elnovia.pending.ui.PendingElnoViaViewModel ViewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
