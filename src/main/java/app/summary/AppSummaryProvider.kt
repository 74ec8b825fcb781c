/*
 * Builds a one-line version summary from ApplicationInfoRepository values for the TokenSource
 * contract.
 */
package app.summary

import app.auth.token.TokenSource
import app.domain.repository.ApplicationInfoRepository

class AppSummaryProvider(
    private val appInfoRepository: ApplicationInfoRepository
) : TokenSource {

    // Internal builds show the build label in brackets, others the build number.
    override suspend fun load(): String {
        // Despite its name, flavour holds the build number; for example version 2.1, variant
        // release and build 40 give "2.1 - release (40)" on non-internal builds.
        val flavour = appInfoRepository.getBuildNumber()
        val ver = appInfoRepository.getVariantName()
        val name = appInfoRepository.getVersionName()
        val build = appInfoRepository.getBuildLabel()
        return if (appInfoRepository.isInternalBuild())
            "$name - $ver ($build)"
        else
            "$name - $ver ($flavour)"
    }
}
