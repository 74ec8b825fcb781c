package app.settings;

import com.belronex.passengerapp.presentation.settings.presentation.SettingsActivity;

/**
 * Called from SettingsActivityBase.onCreate, before super.onCreate, with the activity itself.
 */
public interface SettingsActivityInjector {
    void inject(SettingsActivity activity);
}
