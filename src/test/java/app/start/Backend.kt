package app.start

import android.net.Uri
import backend.BackendServer
import com.crossstreetcars.passengerapp.R
import org.robolectric.RuntimeEnvironment
import java.net.BindException

/**
 * Starts the backend stand-in on the port of the app's backend_url setting, waiting up to two
 * minutes while another test run on this machine holds that port.
 */
fun startBackend() {
    val port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.backend_url)).port
    repeat(600) {
        try { BackendServer.start(port); return } catch (busy: BindException) { Thread.sleep(200) }
    }
    BackendServer.start(port)
}
