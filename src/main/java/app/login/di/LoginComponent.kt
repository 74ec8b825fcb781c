package app.login.di

import android.app.Application
import app.di.SecondaryComponent
import com.belronex.login.presentation.LoginActivity

/**
 * The login screen's component: it takes what it needs from the app's SecondaryComponent and
 * fills LoginActivity's injected fields.
 */
interface LoginComponent {

    fun inject(activity: LoginActivity)

    fun interface Factory {
        fun create(secondaryComponent: SecondaryComponent, application: Application): LoginComponent
    }
}
