package app.common

import java.util.Locale

/**
 * The IETF language tag in lower case, e.g. "fr-ca", as the API's lang values and the
 * Accept-Language of profile updates take it.
 */
fun Locale.getLanguageTagLowercase(): String = toLanguageTag().lowercase(Locale.ROOT)
