package app.domain.repository

import core.domain.provider.buildinfo.BuildInfo

/**
 * The build's facts under the names the about screen, the feedback mails and the privacy link
 * read; the build info is their one source.
 */
interface ApplicationInfoRepository : BuildInfo {
    fun getEnvironment() = environment()
    fun getReadableId() = applicationId()
    fun getVersionName() = versionName()
    fun getBuildNumber() = buildNumber()
    fun getVariantName() = flavor()
    fun getBuildLabel() = versionCode()
    fun isInternalBuild() = isDebug()
}
