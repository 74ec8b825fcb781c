/*
 * Gives the onboarding activity a lazily created ActivityComponentManager and injects the activity
 * from that component at the start of onCreate. It uses the CoroutineUtils view model factory when
 * there is one. The component must implement OnboardingActivityInjector for the cast to work.
 */
package app.onboarding.navigation;

import android.os.Bundle;

import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.TabViewModel;
import app.util.CoroutineUtils;

/**
 * The onboarding screen's Hilt-style base. Subclasses must be OnboardingActivity, or the cast in
 * onCreate fails.
 */
public abstract class BaseViewModelActivity<T extends TabViewModel> extends app.util.BaseViewModelActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public BaseViewModelActivity(Class<T> viewModel) {
    super(viewModel);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads that both saw null from making
        // two managers; volatile lets threads that skip the lock see the field once it is set.
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = CoroutineUtils.createActivityViewModelFactory(this);
    // When CoroutineUtils returns null, the base class's default factory is used.
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedState) {
    ((OnboardingActivityInjector) generatedComponent()).inject((OnboardingActivity) this);
    // Injection runs before super.onCreate, so the injected fields are set by the time the base
    // class's onCreate runs.
    super.onCreate(savedState);
  }
}
