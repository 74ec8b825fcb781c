/*
 * Declares the call TipsActivityBase makes to inject a TipsActivity.
 */
package app.tips.factory;

import com.belronex.passengerapp.presentation.tips.presentation.TipsActivity;

public interface TipsActivityInjector {
    void injectTipsActivity(TipsActivity tipsActivity);
}
