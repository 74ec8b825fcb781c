package app.about.hilt;

import com.belronex.passengerapp.presentation.about.presentation.AboutActivity;

public interface AboutActivityInjector {
    /**
     * AboutActivityBase casts the generatedComponent() result to this before injecting itself.
     */
    void injectAboutActivity(AboutActivity aboutActivity);
}
