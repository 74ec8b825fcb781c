/*
 * Base for the coupon-management activity that injects its dependencies through Dagger Hilt's
 * ActivityComponentManager. generatedComponent builds the manager lazily and returns its
 * component. onCreate casts that component to ManageCouponsInjector and injects the activity
 * before the superclass runs. The default view-model factory comes from CoroutineUtils when it
 * supplies one.
 */
package app.coupon.list;

import android.os.Bundle;

import com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity;

import app.util.BaseViewModelActivity;
import app.util.CoroutineUtils;
import app.dialog.TabViewModel;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ManageCouponsFlowActivityBase<T extends TabViewModel> extends BaseViewModelActivity<T> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public ManageCouponsFlowActivityBase(Class<T> viewModelClass) {
        super(viewModelClass);
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock, and the second check inside
        // componentLock keeps racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = CoroutineUtils.getActivityViewModelFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so injected fields are already set while the base
        // onCreate runs. Either cast throws ClassCastException if the component or this activity
        // is not of that type.
        ManageCouponsInjector injector = ((ManageCouponsInjector) generatedComponent());
        injector.inject(((ManageCouponsFlowActivity) this));
        super.onCreate(savedInstanceState);
    }
}
