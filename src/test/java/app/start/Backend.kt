package app.start

import android.net.Uri
import backend.BackendServer
import com.crossstreetcars.passengerapp.R
import org.robolectric.RuntimeEnvironment
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URL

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

/** Books on the stand-in as the app signed in with [accessToken] would (POST v1/bookings with [body]); returns the booking's id. */
fun postBooking(accessToken: String, body: String): String {
    val connection = URL(BackendServer.baseUrl() + "v1/bookings").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Authorization", "Bearer $accessToken")
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.write(body.toByteArray())
    return connection.inputStream.reader().readText().substringAfter("\"id\":\"").substringBefore("\"")
}
