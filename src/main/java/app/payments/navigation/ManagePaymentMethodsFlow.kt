/*
 * Navigation contract for managing payment methods: show the list, or open add-card.
 */
package app.payments.navigation

import app.navigation.FormActionHandler

interface ManagePaymentMethodsFlow : FormActionHandler {
  fun showPaymentMethods()

  fun openAddPaymentMethod()
}
