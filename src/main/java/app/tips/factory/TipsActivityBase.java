/*
 * Base activity that injects a TipsActivity's dependencies from a lazily created component and
 * supplies the view-model factory. onCreate obtains the component through generatedComponent,
 * which constructs the ActivityComponentManager on first call. It casts the component to
 * TipsActivityInjector and injects itself before super.onCreate.
 * getDefaultViewModelProviderFactory returns the CoroutineUtils factory when one exists, else the
 * inherited default.
 */
package app.tips.factory;

import android.os.Bundle;

import com.belronex.passengerapp.presentation.tips.presentation.TipsActivity;

import app.util.BaseViewModelActivity;
import app.util.CoroutineUtils;
import app.dialog.TabViewModel;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class TipsActivityBase<T extends TabViewModel> extends BaseViewModelActivity<T> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public TipsActivityBase(Class<T> vmClass){
        super(vmClass);
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // Only the first caller through the lock builds the manager, and volatile makes that
        // instance visible to later readers without locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getActivityHiltFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    /**
     * The cast requires a TipsActivity subclass, and injecting before super.onCreate has fields
     * set when the superclass runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((TipsActivityInjector) generatedComponent()).injectTipsActivity((TipsActivity) this);
        super.onCreate(savedInstanceState);
    }
}
