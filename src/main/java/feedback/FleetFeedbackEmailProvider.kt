/*
 * Assembles a prefilled fleet-feedback email in the same way as the app-feedback provider, with
 * the same recipient and body; only the subject resource differs. Values are read afresh on each
 * provide call.
 */
package feedback

import android.content.Context
import app.auth.params.ParamsProvider
import app.domain.model.email.DomainEmail
import app.domain.repository.ApplicationInfoRepository
import com.crossstreetcars.passengerapp.R
import device.DeviceInfo

class FleetFeedbackEmailProvider(
    private val context: Context,
    private val applicationInfoRepository: ApplicationInfoRepository,
    private val deviceInfoRepository: DeviceInfo
) : ParamsProvider {

    override fun provide(): DomainEmail {
        val to = listOf(context.getString(R.string.give_feedback_email))
        val subject = context.getString(R.string.give_fleet_feedback_email_title, context.getString(R.string.app_name))
        // Arguments fill the body placeholders by position; version name and build number are
        // first joined through their own format string.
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
