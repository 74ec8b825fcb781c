/*
 * Singleton menu action that carries no data of its own.
 */
package app.menu

object EmptyPaymentAction : MenuAction()
