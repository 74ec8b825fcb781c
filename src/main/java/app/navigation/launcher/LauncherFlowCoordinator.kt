/*
 * Declares the launcher's flow entry point as a form action handler.
 */
package app.navigation.launcher

import app.navigation.FormActionHandler

interface LauncherFlowCoordinator : FormActionHandler
