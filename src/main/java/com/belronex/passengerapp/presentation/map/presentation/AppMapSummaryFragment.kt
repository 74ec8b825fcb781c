/*
 * Map summary fragment that keeps its base class behaviour and leaves the view-detach hook empty.
 */
package com.belronex.passengerapp.presentation.map.presentation

import app.map.summary.AppMapSummaryFragmentBase

class AppMapSummaryFragment : AppMapSummaryFragmentBase() {

    override fun onViewDetached() {
        // Stub
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
