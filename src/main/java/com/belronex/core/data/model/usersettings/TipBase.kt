/*
 * Lists the two bases a tip can be measured in: currency or percentage.
 */
package com.belronex.core.data.model.usersettings

enum class TipBase {
    currency, percentage
}
