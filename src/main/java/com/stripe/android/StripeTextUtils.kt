package com.stripe.android

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.regex.Pattern

internal object StripeTextUtils {
    private fun bytesToHex(bytes: ByteArray): String {
        // Negative bytes print unsigned, e.g. -1 gives "ff", so each byte is two characters and a
        // SHA-1 digest is 40.
        return bytes
            .joinToString("") { "%02x".format(Locale.ROOT, it) }
            .uppercase(Locale.ROOT)
    }

    /**
     * Remove spaces and hyphens from a string, or return `null` if the string is `null` or
     * blank.
     *
     * @param cardNumberWithSpaces the original String, which may contain spaces or hyphens
     * @return the string, if it does not contain spaces or hyphens; the string with spaces and
     * hyphens removed, or `null`, if the input string is null or blank.
     */
    @JvmStatic
    fun removeSpacesAndHyphens(
        cardNumberWithSpaces: String?
    ): String? {
        // Whitespace-only input also returns null rather than an empty string.
        return if (cardNumberWithSpaces.isNullOrBlank()) {
            null
        } else {
            // Matches any whitespace, including tabs and newlines, so "4242 4242-42" becomes
            // "4242424242".
            val pattern = Pattern.compile("\\s|-")
            pattern.matcher(cardNumberWithSpaces).replaceAll("")
        }
    }

    /**
     * Checks to see if the input number starts with any of the prefixes in list that was passed in.
     *
     * @param number the string to check, may be `null`
     * @param prefixes array of String prefixes to check
     * @return `true` if the number starts with one of the prefixes.
     */
    internal fun hasAnyPrefix(number: String?, vararg prefixes: String): Boolean {
        // No prefixes, or a null number, returns false; an empty prefix matches any non-null
        // number.
        for (prefix in prefixes) {
            if (number != null && number.startsWith(prefix)) {
                return true
            }
        }

        return false
    }

    /**
     * Hashes an input string using SHA-1 and returns the hashed value as upper-case hex.
     *
     * @param toHash the string to be hashed
     * @return the hashed string, or `null` if the input is null or blank or SHA-1 is unavailable.
     */
    internal fun shaHashInput(toHash: String?): String? {
        return if (toHash.isNullOrBlank()) {
            null
        } else {
            // UTF-8 is fixed so the hash does not vary with the platform default charset.
            try {
                MessageDigest.getInstance("SHA-1")
                    .apply { update(toHash.toByteArray(StandardCharsets.UTF_8)) }
                    .run { bytesToHex(digest()) }
            } catch (ignored: NoSuchAlgorithmException) {
                // Returns null instead of throwing if SHA-1 is not available.
                null
            }
        }
    }
}
