/*
 * Uses TipsMenuFragmentBase with SetTipMenuViewModel unchanged, except that onViewDetached does
 * nothing.
 */
package com.belronex.passengerapp.presentation.tips.presentation

import app.tips.factory.TipsMenuFragmentBase
import app.tips.settip.SetTipMenuViewModel

class SetTipMenuFragment: TipsMenuFragmentBase<SetTipMenuViewModel>(SetTipMenuViewModel::class.java) {
    override fun onViewDetached() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
