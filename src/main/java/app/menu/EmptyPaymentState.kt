/*
 * Singleton menu action with no fields, used as a value without payload.
 */
package app.menu

object EmptyPaymentState : MenuAction()
