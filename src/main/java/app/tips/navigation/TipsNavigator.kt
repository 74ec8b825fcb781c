/*
 * Makes the tips navigator a FormActionHandler with no added members.
 */
package app.tips.navigation

import app.navigation.FormActionHandler

interface TipsNavigator : FormActionHandler
