/*
 * Launcher activity whose only addition to its base is asking the view model to load its
 * parameters after creation.
 */
package com.belronex.passengerapp.presentation.launcher

import android.os.Bundle
import app.launcher.LauncherActivityBase
import app.launcher.TrackedScreenViewModel

class LauncherActivity : LauncherActivityBase<TrackedScreenViewModel>(TrackedScreenViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadParams()
    }
}
