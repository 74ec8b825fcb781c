/*
 * Base activity that injects a HistoryActivity's dependencies from a lazily created activity
 * component and provides the view-model factory. onCreate calls generatedComponent, which builds
 * the ActivityComponentManager once, and casts the result to HistoryActivityInjector to inject
 * this instance. The injection finishes before super.onCreate. getDefaultViewModelProviderFactory
 * uses the factory from CoroutineUtils, or the inherited default when that is null.
 */
package app.history.hilt;

import android.os.Bundle;

import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity;

import app.util.BaseViewModelActivity;
import app.util.CoroutineUtils;
import app.dialog.TabViewModel;

import androidx.lifecycle.ViewModelProvider;

public abstract class HistoryActivityBase<T extends TabViewModel> extends BaseViewModelActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public HistoryActivityBase(Class<T> vmClass){
        super(vmClass);
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // The field is volatile, so a manager built by one thread is visible to others; the check
        // inside the lock prevents a second construction.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
     * The cast to HistoryActivity means only that subclass can use this base, and injecting first
     * leaves fields ready for the superclass onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((HistoryActivityInjector) generatedComponent()).injectHistoryActivity((HistoryActivity) this);
        super.onCreate(savedInstanceState);
    }
}
