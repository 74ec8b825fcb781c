/*
 * Answers ApplicationInfoRepository with fixed constants: never debug, the prod environment, and a
 * fixed id, version strings and flavor; versionCode converts six to text.
 */
package app.config


class AppBuildInfo : app.domain.repository.ApplicationInfoRepository {
    override fun isDebug() = false

    override fun environment() = "prod"

    override fun applicationId() = "com.sampletaxi.passengerapp"

    override fun apiVersion() = "2.4.0"

    override fun buildNumber() = "0"

    override fun versionCode() = 6.toString()

    override fun versionName() = "1.3.0"

    override fun flavor() = "sampletaxi"
}
