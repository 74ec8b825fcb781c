package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The class the mapper builds for this layout; the screen reads it as FragmentEmailOnboardingBinding.
 */
public class FragmentEmailOnboardingBindingImpl extends FragmentEmailOnboardingBinding {

    public FragmentEmailOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
