/*
 * Declares the single call that injects a UserProfileFragment's dependencies.
 */
package app.profile.userprofile;

import com.belronex.passengerapp.presentation.profile.presentation.userprofile.UserProfileFragment;

public interface UserProfileFragmentInjector {
  void inject(UserProfileFragment fragment);
}
