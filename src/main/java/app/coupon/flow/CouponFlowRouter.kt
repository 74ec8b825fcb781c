/*
 * Contract for the coupon flow's navigation: it handles form actions and can close the flow.
 */
package app.coupon.flow

import app.navigation.FormActionHandler

interface CouponFlowRouter:FormActionHandler {
    fun finish()
}
