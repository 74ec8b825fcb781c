/*
 * The fragment component must implement this, since initializeComponent casts to it.
 */
package app.map.summary;

import com.belronex.passengerapp.presentation.map.presentation.AppMapSummaryFragment;

public interface AppMapSummaryInjector {
    void injectAppMapSummary(AppMapSummaryFragment fragment);
}
