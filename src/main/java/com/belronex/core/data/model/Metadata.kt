/*
 * Holds an optional etag string, which defaults to null when omitted.
 */
package com.belronex.core.data.model

data class Metadata(

    val etag: String? = null
)
