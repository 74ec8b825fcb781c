package app.onboarding.navigation;

import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity;

/**
 * Called from BaseViewModelActivity.onCreate, before super.onCreate, with the activity itself.
 */
public interface OnboardingActivityInjector {
  void inject(OnboardingActivity activity);
}
