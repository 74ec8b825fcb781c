package core.domain.provider.buildinfo

/**
 * What the running build is: its ids, versions and flavour.
 */
interface BuildInfo {
    fun isDebug(): Boolean
    fun environment(): String
    fun applicationId(): String
    fun apiVersion(): String
    fun buildNumber(): String
    fun versionCode(): String
    fun versionName(): String
    fun flavor(): String
}
