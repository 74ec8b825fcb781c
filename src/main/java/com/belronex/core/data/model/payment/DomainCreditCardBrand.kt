/*
 * Card brands, each pairing a prefix regex with number length, CVC length and a spaces set.
 */
package com.belronex.core.data.model.payment

/**
 * Unless an entry overrides them, the defaults are a spaces set of 4, 8 and 12, a length of 16 and
 * a CVC length of 3.
 */
enum class DomainCreditCardBrand(
    val spaces: Set<Int> = setOf(4, 8, 12),
    val numberLength: Int = 16,
    val cvcLength: Int = 3,
    val format: Regex
) {
    VISA(
        format = Regex("^(4)[0-9]*$")
    ),
    MASTERCARD(
        format = Regex("(2221|2222|2223|2224|2225|2226|2227|2228|2229|222|223|224|225|226|227|228|229|23|24|25|26|270|271|2720|50|51|52|53|54|55|56|57|58|59|67)[0-9]*$")
    ),
    /**
     * Overrides all three defaults: length 15, CVC 4, spaces {4, 10}.
     */
    AMEX(
        spaces = setOf(4, 10), numberLength = 15, cvcLength = 4, format = Regex("^(34|37)[0-9]*$")
    ),
    DINERS(
        numberLength = 14, format = Regex("^(36|30|38|39)[0-9]*$")
    ),
    DISCOVER(format = Regex("^(60|64|65)[0-9]*$")),
    JCB(format = Regex("^(352[89]|35[3-8][0-9])[0-9]*$")),
    /**
     * Its pattern accepts any text, so it sets no prefix rule.
     */
    UNKNOWN(format = Regex("(.*?)"))

}
