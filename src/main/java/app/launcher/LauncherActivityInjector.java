/*
 * generatedComponent()'s result is cast to this to inject the launcher.
 */
package app.launcher;

import com.belronex.passengerapp.presentation.launcher.LauncherActivity;

public interface LauncherActivityInjector {
    void injectLauncher(LauncherActivity activity);
}
