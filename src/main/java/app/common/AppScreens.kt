/*
 * Named navigation targets. Each one is a Flow built from the fully qualified class name of an
 * activity, plus optional flags.
 */
package app.common

import app.navigation.Flow

class AppScreens {

  companion object {

    /**
     * Both login entries name the same activity and differ only in clearTask.
     */
    val loginScreen = Flow("com.belronex.login.presentation.LoginActivity", clearTask = false)
    val loginScreenSecondary =
      Flow("com.belronex.login.presentation.LoginActivity", clearTask = true)

    /**
     * The booking activity also has two entries. This one sets clearTask and noAnimation, and the
     * next one passes neither, so it uses Flow's own defaults.
     */
    val bookingActivity =
      Flow("com.belronex.booking.presentation.BookingActivity", clearTask = true, noAnimation = true)

    val bookingActivityDefault = Flow("com.belronex.booking.presentation.BookingActivity")

    val profileScreen =
      Flow("com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity")

    val settingsScreen =
      Flow("com.belronex.passengerapp.presentation.settings.presentation.SettingsActivity")

    val tipsScreen = Flow("com.belronex.passengerapp.presentation.tips.presentation.TipsActivity")

    val aboutScreen = Flow("com.belronex.passengerapp.presentation.about.presentation.AboutActivity")

    /**
     * Class names here are plain strings, so the compiler does not check them. If an activity is
     * renamed or moved, its string must be changed to match.
     */
    val managePaymentMethodsScreen = Flow(
      "com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity"
    )

    val manageCouponsScreen = Flow(
      "com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity"
    )

    val addPaymentMethodScreen = Flow(
      "com.belronex.passengerapp.presentation.payments.presentation.AddPaymentMethodFlowActivity"
    )

    val manageFavouritesScreen = Flow(
      "com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity"
    )

    val addFavouriteScreen = Flow(
      "com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity"
    )

    val onboardingScreen = Flow("com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity")

    val historyScreen = Flow("com.belronex.passengerapp.presentation.history.presentation.HistoryActivity")
  }
}
