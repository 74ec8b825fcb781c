/*
 * Base class that injects a ProfileActivity through Hilt. generatedComponent lazily builds one
 * activity component manager per instance under double-checked locking. onCreate uses that
 * component to inject the activity before the rest of creation runs.
 */
package app.profile.hilt;

import android.os.Bundle;

import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.TabViewModel;
import app.util.BaseViewModelActivity;
import app.util.CoroutineUtils;

public abstract class HiltProfileActivity<T extends TabViewModel> extends BaseViewModelActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public HiltProfileActivity(Class<T> viewModel) {
    super(viewModel);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-checked under the lock, so two racing threads cannot build two managers.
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
    // A null factory from CoroutineUtils falls back to the inherited default.
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedState) {
    ((ProfileActivityInjector) generatedComponent()).inject((ProfileActivity)this);
    // Injection precedes super.onCreate, so injected fields are already set when the base classes'
    // onCreate code runs.
    super.onCreate(savedState);
  }
}
