/*
 * Declares the single call that injects a ProfileActivity's dependencies.
 */
package app.profile.hilt;

import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity;

public interface ProfileActivityInjector {
  void inject(ProfileActivity activity);
}
