/*
 * Common type for the adapter's rows: payment method items and the add-card action.
 */
package app.payments.methods

interface PaymentMethodListItem
