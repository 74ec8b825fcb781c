/*
 * Navigation contract for the add-card flow, adding a way to finish it.
 */
package app.payments.navigation

import app.navigation.FormActionHandler

interface AddPaymentMethodFlow : FormActionHandler {
  fun finish()
}
