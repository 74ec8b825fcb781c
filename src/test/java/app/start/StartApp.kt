package app.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import backend.BackendServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The start driver, not a test: it does the host's part. It starts the backend stand-in, starts
 * the app as Android does (the manifest's Application, then its launcher activity), lets the
 * launcher route, then opens the screen it routed to, prints that activity and writes a PNG of it
 * to target/start.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Before
    fun startHost() {
        startBackend()
        // A device's network has a type name, which the analytics tracker reads; Robolectric's has none.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        ReflectionHelpers.setField(connectivity.activeNetworkInfo, "mTypeName", "WIFI")
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        val next = nextStartedActivity(app)
        @Suppress("UNCHECKED_CAST")
        val target = Class.forName(next.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(target, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started: ${target.name}; screen written to ${png.absolutePath}")
    }

    companion object {
        /**
         * The launcher routes on a background thread: waits for the activity it starts.
         */
        fun nextStartedActivity(app: Application): Intent {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(app).nextStartedActivity?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("the launcher started no activity")
        }
    }
}
