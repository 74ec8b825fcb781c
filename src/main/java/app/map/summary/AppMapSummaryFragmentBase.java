/*
 * Hilt setup base for the map summary fragment, layered on MapSummaryFragment. Attaching wraps the
 * host context into componentContext, lazily builds the fragment component, and injects the
 * concrete AppMapSummaryFragment through AppMapSummaryInjector, once only. Unlike its sibling
 * bases, it has a no-argument constructor and takes its view-model factory from
 * CoroutineUtils.getFragmentViewModelFactory. It keeps the superclass factory when that returns
 * null.
 */
package app.map.summary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belronex.passengerapp.presentation.map.presentation.AppMapSummaryFragment;

import app.util.CoroutineUtils;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AppMapSummaryFragmentBase extends MapSummaryFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until first attach; getContext() returns it, so callers see null before then.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Allocated in the constructor so every generatedComponent() call locks the same object.
     */
    public final Object componentLock;

    public AppMapSummaryFragmentBase() {
        super();
        componentLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips locking once set, and the inner check keeps two threads from
        // building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = CoroutineUtils.getFragmentViewModelFactory(this);
        if (defaultFactory != null) {
            return defaultFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment receive a context wrapping the parent inflater's, tied
        // to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // Wraps the base context and injects the fragment on the first attach only.
    public final void initializeComponent() {
        if (componentContext == null) {
            // The raw context comes from super, because this class's getContext() would return the
            // still-null wrapper.
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            ((AppMapSummaryInjector) generatedComponent()).injectAppMapSummary((AppMapSummaryFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The condition holds on a first attach. On a later one, the activity found from the
        // stored wrapper must be the same instance as the new activity.
        CoroutineUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponent();
    }
}
