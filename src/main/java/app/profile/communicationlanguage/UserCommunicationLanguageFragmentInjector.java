/*
 * Declares the single call that injects a UserCommunicationLanguageFragment's dependencies through
 * Hilt.
 */
package app.profile.communicationlanguage;

import com.belronex.passengerapp.presentation.profile.presentation.usercommunicationlanguage.UserCommunicationLanguageFragment;

public interface UserCommunicationLanguageFragmentInjector {
  void inject(UserCommunicationLanguageFragment fragment);
}
