/*
 * Entry point that fills a ManageCouponsFlowActivity's injected dependencies.
 */
package app.coupon.list;

import com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity;

public interface ManageCouponsInjector {
    void inject(ManageCouponsFlowActivity activity);
}
