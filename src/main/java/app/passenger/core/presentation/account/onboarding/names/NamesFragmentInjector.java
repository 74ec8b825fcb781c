package app.passenger.core.presentation.account.onboarding.names;

import com.belronex.passengerapp.presentation.onboarding.presentation.names.NamesFragment;

/**
 * Called once per fragment from HiltNamesFragment.injectIfNecessary.
 */
public interface NamesFragmentInjector {
  void inject(NamesFragment fragment);
}
