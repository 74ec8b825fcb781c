package app.settings.usersettings;

import com.belronex.passengerapp.presentation.settings.presentation.usersettings.UserSettingsFragment;

/**
 * Called once per fragment from UserSettingsFragmentBase on its first attach.
 */
public interface UserSettingsFragmentInjector {
    void inject(UserSettingsFragment fragment);
}
