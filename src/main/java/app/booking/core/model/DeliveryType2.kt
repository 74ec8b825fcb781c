/*
 * Lists the delivery kinds: grocery, pharmacy and restaurant, with OTHER as the remaining
 * category.
 */
package app.booking.core.model

enum class DeliveryType2 {
    GROCERY, PHARMACY, RESTAURANT, OTHER
}
