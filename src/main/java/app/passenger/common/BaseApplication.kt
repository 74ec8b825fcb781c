package app.passenger.common

import android.app.Application
import app.di.PassengerAppComponent
import com.belronex.passengerapp.PassengerAppApplication
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Holds the app's component and hands it to hilt-android's component managers, which the screens'
 * bases reach through generatedComponent(). The application's own fields are injected before
 * onCreate goes on.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    private val component by lazy { PassengerAppComponent(this) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        component.inject(this as PassengerAppApplication)
        super.onCreate()
    }
}
