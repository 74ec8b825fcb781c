/*
 * Sets up the application process: after the base setup it loads time-zone data and registers the
 * injected activity context provider for activity lifecycle callbacks. It then starts one
 * main-thread coroutine that flushes analytics and then fetches the push installation id.
 */
package com.belronex.passengerapp

import app.passenger.common.BaseApplication
import app.analytics.flush.FlushAnalyticsUseCase
import app.push.installation.PushInstallationIdProvider
import app.core.lifecycle.ActivityContextProvider
import com.jakewharton.threetenabp.AndroidThreeTen
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class PassengerAppApplication : BaseApplication() {

    @Inject
    lateinit var initializeAnalyticsUseCase: FlushAnalyticsUseCase
    @Inject
    lateinit var initializeNotificationsUseCase: PushInstallationIdProvider
    @Inject
    lateinit var contextProvider: ActivityContextProvider
    /**
     * Assigned in onCreate, so reading it earlier throws.
     */
    lateinit var coroutineScope: CoroutineScope

    override fun onCreate() {
        super.onCreate()

        AndroidThreeTen.init(this)

        // SupervisorJob keeps a failing child from cancelling the scope. The two calls below run
        // in order, so if flush throws, the installation id is not requested.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        registerActivityLifecycleCallbacks(contextProvider)

        coroutineScope.launch {
            initializeAnalyticsUseCase.flush()
            initializeNotificationsUseCase.getInstallationId()
        }
    }
}
