/*
 * Declares the one call that fills an EmailFragment's injected fields.
 */
package app.profile.email.hilt;

import com.belronex.passengerapp.presentation.profile.presentation.useremail.EmailFragment;

public interface EmailFragmentInjector {
  void inject(EmailFragment fragment);
}
