/*
 * Gives the names onboarding fragment its dependency-injection setup: a component manager built on
 * first demand, a wrapped context and a one-time injection of the fragment as NamesFragment.
 * componentContext is the shared state; it stays null until the first attach, when
 * injectIfNecessary wraps the host context and then calls the component's injector. Both onAttach
 * overloads reach injectIfNecessary, so injection happens during attach, before anything reads
 * getContext.
 */
package app.passenger.core.presentation.account.onboarding.names;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belronex.passengerapp.presentation.onboarding.presentation.names.NamesFragment;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.TabViewModel;
import app.util.BaseViewModelFragment;
import app.util.CoroutineUtils;

/**
 * Subclasses must be NamesFragment, or the cast in injectIfNecessary throws
 * ClassCastException.
 */
public abstract class HiltNamesFragment<T extends TabViewModel> extends BaseViewModelFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  /**
   * Volatile, so the unlocked null check in generatedComponent sees a fully built manager made by
   * another thread.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public HiltNamesFragment(Class<T> viewModel) {
    super(viewModel);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked: once the manager exists the lock is skipped, and the second check inside
    // stops two threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // This is null until the first attach, not the host's own context.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = CoroutineUtils.createFragmentViewModelFactory(this);
    // When CoroutineUtils gives no factory, the base fragment's factory is used.
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public final void injectIfNecessary() {
    // componentContext also marks injection as done, so a second attach neither rewraps the
    // context nor injects again.
    if (componentContext == null) {
      // super.getContext is used because the overridden getContext still returns null at this
      // point.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      ((NamesFragmentInjector) generatedComponent()).inject((NamesFragment)this);
    }
  }

  @Override
  public void onAttach(Context context) {
      super.onAttach(context);
      injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater   = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this inflater get a context wrapped with this fragment.
      LayoutInflater withHiltInflater = LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
      return withHiltInflater;
  }

  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = componentContext;
      // Passes on the first attach, or when findActivity on the existing wrapper yields this same activity.
      CoroutineUtils.requireSingleAttachContext(
              wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments"
                      + " should not be retained.");
      injectIfNecessary();
  }
}
