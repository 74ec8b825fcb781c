package com.belronex.passengerapp

import org.threeten.bp.zone.ZoneRulesInitializer
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * The app as Robolectric starts it, test after test in one JVM (robolectric.properties names it).
 * Android starts a process for each run, and ThreeTen takes its zone-rules initializer once a
 * process: it is let go before each start, so that the app's own start can set it again.
 */
class PassengerAppTestApplication : PassengerAppApplication() {
    override fun onCreate() {
        ReflectionHelpers.getStaticField<AtomicBoolean>(ZoneRulesInitializer::class.java, "INITIALIZED").set(false)
        ReflectionHelpers.getStaticField<AtomicReference<*>>(ZoneRulesInitializer::class.java, "INITIALIZER").set(null)
        super.onCreate()
    }
}
