package app.util

import java.text.Collator

/** Orders two texts as the device's language sorts them (accents and case after the letter). */
fun compareStrings(first: String, second: String): Int = Collator.getInstance().compare(first, second)
