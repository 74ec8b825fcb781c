package app.flow.main

/**
 * The screens the side menu opens. MainFlowCoordinator implements it over the app's flows.
 */
interface MenuNavigator {
    suspend fun startLauncher()
    fun openSettings()
    fun callSupport()
    fun openProfile()
    fun openPaymentMethods()
    fun openTips()
    fun openAbout()
    fun openHistory()
    fun openCoupons()

    /**
     * The drawer was closed from its scrim; no screen follows.
     */
    fun onMenuClosed() {}
}
