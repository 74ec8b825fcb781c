/*
 * Declares the one call that fills an EmailOnboardingFragment's injected dependencies.
 */
package app.onboarding.email;

import com.belronex.passengerapp.presentation.onboarding.presentation.email.EmailOnboardingFragment;

public interface EmailOnboardingFragmentInjector {
  void inject(EmailOnboardingFragment fragment);
}
