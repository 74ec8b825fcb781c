/*
 * Marker type for the row models that the coupon adapters accept.
 */
package app.coupon.list2

interface CouponListItem
