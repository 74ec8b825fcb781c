package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The class the mapper builds for this layout; the screen reads it as FragmentMapSummaryBinding.
 */
public class FragmentMapSummaryBindingImpl extends FragmentMapSummaryBinding {

    public FragmentMapSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
