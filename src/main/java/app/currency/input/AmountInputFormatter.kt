package app.currency.input

/**
 * Both implementations accept an amount equal to maxAmount. Larger amounts, or text they cannot
 * interpret, yield null so the change can be refused.
 */
interface AmountInputFormatter {
    /**
     * Formats [enteredText] as an amount and returns the amount as a [String], or null if it is invalid.
     *
     * @param existingText the existing text that had the text change performed on it.
     * @param enteredText the new text that the user entered.
     * @param maxAmount the maximum amount to allow in the user's entered text. Any entered text that results in an
     *        amount greater than this value will be considered invalid and format to null instead.
     * @return An optional [String] representing the entered text formatted as a valid amount, or null if the entered
     *         text is not a valid amount.
     */
    fun formatAmount(existingText: String, enteredText: String, maxAmount: Number): String?
}
