/*
 * Abstract binding for a coupon list layout. It keeps the RecyclerView and an
 * OfferCouponListViewModel named couponItem; the subclass fills both, and getViewModel returns
 * whatever setViewModel last stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.offer.coupon.OfferCouponListViewModel;

abstract public class CouponListBinding extends ViewDataBinding {
  public CouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           @NonNull RecyclerView couponList, TextView adapterLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponList = couponList;
  }

  @NonNull
  public final RecyclerView couponList;

  /**
   * setViewModel in the subclass writes this field along with a dirty bit; a direct write sets no
   * bit.
   */
  public OfferCouponListViewModel couponItem;

  public OfferCouponListViewModel getViewModel() {
    return couponItem;
  }

  public abstract void setViewModel(OfferCouponListViewModel refresh);
}
