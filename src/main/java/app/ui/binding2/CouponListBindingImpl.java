/*
 * Binds the coupon list layout to an OfferCouponListViewModel. The constructor maps the four
 * views, clears their binding tags and schedules a full bind. setViewModel and the two LiveData
 * callbacks only set dirty bits and request a rebind. executeBindings then refreshes the list
 * adapter and sets the visibility of the empty state container. The bits are 0x1 for the coupon
 * items LiveData (slot 0), 0x2 for the empty state LiveData (slot 1), 0x4 for setViewModel and 0x8
 * for invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.crossstreetcars.passengerapp.booking.R;

import java.util.List;

import app.offer.coupon.OfferCouponListViewModel;

public class CouponListBindingImpl extends CouponListBinding {
  /**
   * Only the title view at slot 3 is mapped by id; slots 0 to 2 are the tagged views assigned in
   * the constructor.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1L;

  /**
   * Declared and assigned in this class because the base constructor does not receive it.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout emptyStateContainer;

  static {
    VIEW_IDS.put(R.id.fragment_offer_coupon_list_bottom_sheet_title, 3);
  }

  public CouponListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count for indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private CouponListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of LiveData slots, matching the two cases in onFieldChange.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.couponList.setTag(null);
    this.contentContainer = (android.widget.FrameLayout) bindings[0];
    this.contentContainer.setTag(null);
    this.emptyStateContainer = (android.widget.FrameLayout) bindings[1];
    this.emptyStateContainer.setTag(null);
    root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 8 lies inside both 0xd and 0xe, so a full invalidation refreshes the list and the empty
        // state.
        dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Uses the same id that setViewModel passes to notifyPropertyChanged.
    if (8257537 == variableId) {
      setViewModel((app.offer.coupon.OfferCouponListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OfferCouponListViewModel couponItem) {
    this.couponItem = couponItem;
    synchronized(this) {
      // 0x4 lies inside both masks, so a new view model causes both LiveData to be read again and
      // registered again.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8257537);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the coupon items LiveData and slot 1 is the empty state LiveData, as registered in
    // executeBindings; any other slot requests no rebind.
    switch (localFieldId) {
      case 0:
        return onChangeCouponItemCouponItems((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1:
        return onChangeCouponItemEmptyState((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCouponItemCouponItems(androidx.lifecycle.MutableLiveData CouponItemCouponItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCouponItemEmptyState(androidx.lifecycle.MutableLiveData CouponItemEmptyState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        OfferCouponListViewModel couponItem = this.couponItem;
        LiveData couponItemCouponItems = null;
        LiveData couponItemEmptyState = null;
        List couponItemCouponItemsGetValue = null;
        java.lang.Boolean couponItemEmptyStateGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCouponItemEmptyStateGetValue = false;
        int couponItemEmptyStateViewVISIBLEViewGONE = 0;

        // 0xf covers all four bits; the nested masks are 0xd (0x8, 0x4 and 0x1) for the list and
        // 0xe (0x8, 0x4 and 0x2) for the empty state.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (couponItem != null) {
                        // read couponItem.couponItems
                        couponItemCouponItems = couponItem.getCouponItemsLiveData();
                    }
                    // Registering, even with null, keeps slot 0 tied to the current view model's
                    // LiveData, so later emissions arrive as onFieldChange(0, ...).
                    updateLiveDataRegistration(0, couponItemCouponItems);


                    if (couponItemCouponItems != null) {
                        // read couponItem.couponItems.getValue()
                        couponItemCouponItemsGetValue = (List) couponItemCouponItems.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                        if (couponItem != null) {
                            // read couponItem.emptyState
                            couponItemEmptyState = couponItem.getTabOneVisible();
                        }
                        // Slot 1 is registered before its value is read.
                        updateLiveDataRegistration(1, couponItemEmptyState);


                        if (couponItemEmptyState != null) {
                            // read couponItem.emptyState.getValue()
                            couponItemEmptyStateGetValue = (java.lang.Boolean) couponItemEmptyState.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(couponItem.emptyState.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxCouponItemEmptyStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(couponItemEmptyStateGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxCouponItemEmptyStateGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(couponItem.emptyState.getValue()) ? View.VISIBLE : View.GONE
                        couponItemEmptyStateViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxCouponItemEmptyStateGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
    // The list value is only checked for null and is not handed to the adapter.
    // notifyDataSetChanged makes the adapter rebind from its own data, and with no adapter set
    // nothing happens.
    if ((dirtyFlags & 0xdL) != 0) {
        // Refresh the list's adapter once coupon items are available
        if (couponItemCouponItemsGetValue != null) {
            RecyclerView.Adapter adapter = this.couponList.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // For example, true gives View.VISIBLE, and false or a null value gives View.GONE, because
        // the unbox helper turns null into false.
        this.emptyStateContainer.setVisibility(couponItemEmptyStateViewVISIBLEViewGONE);
    }
  }
}
