/*
 * Holds the parts of a postal address, all nullable, and gives state and country each as a name
 * and a code.
 */
package com.belronex.core.data.model.address

data class Address(

    val streetNumber: String?,
    val streetName: String?,
    val postalCode: String?,
    val locality: String?,
    val state: String?,
    val stateCode: String?,
    val country: String?,
    val countryCode: String?
)
