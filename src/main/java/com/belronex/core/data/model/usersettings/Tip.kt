/*
 * Holds an optional tip value together with the base it is measured in.
 */
package com.belronex.core.data.model.usersettings

data class Tip(
    val value: Float? = null,
    val base: TipBase? = null
)
