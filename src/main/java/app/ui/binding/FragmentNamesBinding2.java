package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The class the mapper builds for this layout; the screen reads it as FragmentNamesBinding.
 */
public class FragmentNamesBinding2 extends FragmentNamesBinding {

    public FragmentNamesBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
