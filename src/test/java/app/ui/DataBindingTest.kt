/*
 * Inflates the login layout through DataBindingUtil in a bare AppCompatActivity under the plain
 * Application. The assertion holds only if the generated data-binding mapper maps that layout to
 * LoginBinding.
 */
package app.ui

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.login.LoginBinding
import com.crossstreetcars.passengerapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingTest {

    @Test
    fun `DataBindingUtil finds a layout's binding through the root mapper`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set before inflating, so the layout's views resolve their attributes
        // against it.
        activity.setTheme(R.style.BaseAppTheme_AppLightPrimaryDay)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(activity), R.layout.activity_login, null, false
        )
        assertTrue(binding is LoginBinding)
    }
}
