/*
 * Entry point that fills a UserCouponListFragment's injected dependencies.
 */
package app.coupon.list2;

import com.belronex.passengerapp.presentation.coupon.presentation.list.UserCouponListFragment;

public interface UserCouponListInjector {
    void inject(UserCouponListFragment fragment);
}
