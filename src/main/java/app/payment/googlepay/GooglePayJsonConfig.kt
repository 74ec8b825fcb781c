/*
 * Holds the Google Pay request JSON as one process-wide set of mutable objects that
 * GooglePayDataSource reads and completes at runtime.
 */
package app.payment.googlepay

import org.json.JSONArray
import org.json.JSONObject

object GooglePayJsonConfig {
  /**
   * The same array instances are shared by cardPaymentParameters and cardPaymentMethod, so a
   * change to either array shows up in both.
   */
  val allowedCardNetworks = JSONArray()
      .put("AMEX")
      .put("DISCOVER")
      .put("JCB")
      .put("MASTERCARD")
      .put("VISA")

  val allowedAuthMethods = JSONArray()
      .put("PAN_ONLY")
      .put("CRYPTOGRAM_3DS")

  // For requesting most payments, the following parameters can be applied
  val cardPaymentParameters = JSONObject()
      .put("allowedAuthMethods", allowedAuthMethods)
      .put("allowedCardNetworks", allowedCardNetworks)

  /**
   * Asks for a full billing address with phone number. createPaymentDataRequest later adds
   * tokenizationSpecification to this same object.
   */
  val cardPaymentMethod = JSONObject()
      .put("type", "CARD")
      .put(
          "parameters",
          JSONObject()
              .put("allowedAuthMethods", allowedAuthMethods)
              .put("allowedCardNetworks", allowedCardNetworks)
              .put("billingAddressRequired", true)
              .put(
                  "billingAddressParameters",
                  JSONObject()
                      .put("format", "FULL")
                      .put("phoneNumberRequired", true)
              )
      )

  // Apply cardPaymentMethod under allowedPaymentMethods key before use
  val paymentDataRequestBase = JSONObject()
      .put("apiVersion", 2)
      .put("apiVersionMinor", 0)
      .put(
          "transactionInfo", JSONObject()
          .put("totalPrice", "1.00")
          .put("totalPriceStatus", "ESTIMATED")
      )
      .put("emailRequired", true)
}
