package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the onboarding screen, which hosts the onboarding steps in one frame.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {

    public ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The screen's view model; nothing in the frame is bound to it.
     */
    @Nullable
    public app.dialog.TabViewModel mViewModel;

    public void setViewModel(@Nullable app.dialog.TabViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public app.dialog.TabViewModel getViewModel() {
        return mViewModel;
    }
}
