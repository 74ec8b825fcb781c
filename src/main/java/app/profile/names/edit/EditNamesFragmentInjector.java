/*
 * Declares the one call that injects an EditNamesFragment's fields.
 */
package app.profile.names.edit;

import com.belronex.passengerapp.presentation.profile.presentation.username.EditNamesFragment;

public interface EditNamesFragmentInjector {
  void inject(EditNamesFragment fragment);
}
