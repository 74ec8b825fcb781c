/*
 * Declares the call TipsMenuFragmentBase makes to inject a SetTipMenuFragment.
 */
package app.tips.factory;

import com.belronex.passengerapp.presentation.tips.presentation.SetTipMenuFragment;

public interface TipsMenuFragmentInjector {
    void injectSetTipMenuFragment(SetTipMenuFragment setTipMenuFragment);
}
