/*
 * Assembles a prefilled app-feedback email from string resources, app identity and device details.
 * provide reads every value afresh on each call and returns a DomainEmail with one recipient, a
 * subject naming the app and a formatted body.
 */
package feedback

import android.content.Context
import app.auth.params.ParamsProvider
import app.domain.model.email.DomainEmail
import app.domain.repository.ApplicationInfoRepository
import com.crossstreetcars.passengerapp.R
import device.DeviceInfo

class FeedbackEmailProvider(
    private val context: Context,
    private val applicationInfoRepository: ApplicationInfoRepository,
    private val deviceInfoRepository: DeviceInfo
) : ParamsProvider {

    override fun provide(): DomainEmail {
        val to = listOf(context.getString(R.string.give_feedback_email))
        val subject = context.getString(R.string.give_app_feedback_email_title, context.getString(R.string.app_name))
        // Body arguments are positional: readable id, a nested version and build string, device
        // model, then OS version, so their order must match the resource placeholders.
        val body = context.getString(
            R.string.give_feedback_email_body,
            applicationInfoRepository.getReadableId(),
            context.getString(
                R.string.version_build_number_Format,
                applicationInfoRepository.getVersionName(),
                applicationInfoRepository.getBuildNumber()
            ),
            deviceInfoRepository.getDeviceModel(),
            deviceInfoRepository.getOsVersion()
        )
        return DomainEmail(to = to, subject = subject, body = body)
    }
}
