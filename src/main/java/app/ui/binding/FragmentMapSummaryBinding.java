/*
 * Wraps a layout whose only bound view is a map view. The constructor finds the map by id,
 * registers this object as the root's binding and asks for a first pass, but no value is ever
 * bound and every variable id is refused.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * The summary map: one map view, which the fragment drives itself.
 */
public class FragmentMapSummaryBinding extends LiveDataBindingBase {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The map view is found by its id into slot 1 of the two-slot array built below; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.fragment_map_summary_map, 1);
    }
    // views
    @NonNull
    public final com.google.android.gms.maps.MapView fragmentMapSummaryMap;

    public FragmentMapSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentMapSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.fragmentMapSummaryMap = (com.google.android.gms.maps.MapView) bindings[1];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void bindValues() {
    }
}
