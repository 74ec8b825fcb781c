package app.booking.paymentauthorization

/** The prompt telling that the payment goes on at the bank's page. */
object RedirectPromptAction
