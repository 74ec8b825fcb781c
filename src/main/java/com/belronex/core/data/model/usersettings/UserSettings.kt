/*
 * Holds a default tip value and its base as user settings; both may be absent.
 */
package com.belronex.core.data.model.usersettings

data class UserSettings(
    val defaultTipValue: Float? = null,
    val defaultTipBase: TipBase? = null
)
