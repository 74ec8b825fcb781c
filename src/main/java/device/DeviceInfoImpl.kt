/*
 * Reads the model from Build.MODEL and prefixes Build.VERSION.RELEASE with "Android ".
 */
package device

import android.os.Build

class DeviceInfoImpl : DeviceInfo {
    override fun getDeviceModel() = Build.MODEL
    override fun getOsVersion() = "Android ${Build.VERSION.RELEASE}"
}
