package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The class the mapper builds for this layout; the screen reads it as FragmentNamesBinding.
 */
public class FragmentNamesBindingImpl extends FragmentNamesBinding {

    public FragmentNamesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
