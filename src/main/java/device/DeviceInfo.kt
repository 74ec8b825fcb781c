/*
 * Declares reading the device model and operating system version as strings.
 */
package device

interface DeviceInfo {
    fun getDeviceModel(): String
    fun getOsVersion(): String
}
