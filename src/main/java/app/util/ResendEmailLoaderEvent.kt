/*
 * Singleton loader input titled with the resend email loading string.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object ResendEmailLoaderEvent : LoaderInput(titleResId = R.string.resend_email_loader_input)
