package app.common

/**
 * Runs block with both values when neither is null; otherwise returns null.
 */
inline fun <A, B, R> letIfBothNotNull(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null
