/*
 * Lifecycle callbacks that also expose a context, the current activity if any, and the
 * application.
 */
package app.core.lifecycle

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

interface ActivityContextProvider : Application.ActivityLifecycleCallbacks {
    val context: Context
    val activity: AppCompatActivity?
    val application: Application
}
