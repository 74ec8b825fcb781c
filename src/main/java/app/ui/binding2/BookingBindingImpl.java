/*
 * Binds the booking screen layout to a BookingViewModel and a MenuViewModel. The constructor finds
 * the views through mapBindings and hands them to BookingBinding, then schedules a full bind.
 * Setters and LiveData callbacks do not touch views: they only OR bits into dirtyFlags and request
 * a rebind. executeBindings then takes the bits under a lock, reads only the LiveData whose bits
 * are set, registers observers for those values, and writes the results to switchItem and
 * pickupMarker. Bits 0x1 to 0x40 belong to LiveData slots 0 to 6, 0x80 to setMarker, 0x100 to
 * setViewModel and 0x200 to invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.crossstreetcars.passengerapp.booking.R;

import app.booking.ui.BookingViewModel;
import map.MapMarkerViewModel;
import pickup.SearchResult;

public class BookingBindingImpl extends BookingBinding {
  /**
   * Maps layout ids of views that carry no binding expressions to array slots 3 to 20. Slots 0 to
   * 2 are missing here; they are the three views whose tags the constructor clears.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces this with exactly
   * 0x200.
   */
  public long dirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.mapview, 3);
    VIEW_IDS.put(R.id.activity_booking_pickup_marker_container, 4);
    VIEW_IDS.put(R.id.activity_booking_pickup_marker_stem, 5);
    VIEW_IDS.put(R.id.activity_booking_top_elements, 6);
    VIEW_IDS.put(R.id.activity_booking_primary_holder, 7);
    VIEW_IDS.put(R.id.activity_booking_primary_chip, 8);
    VIEW_IDS.put(R.id.activity_booking_primary_chip_text, 9);
    VIEW_IDS.put(R.id.activity_booking_menu_btn, 10);
    VIEW_IDS.put(R.id.activity_booking_back_btn, 11);
    VIEW_IDS.put(R.id.activity_booking_secondary_chip, 12);
    VIEW_IDS.put(R.id.activity_booking_secondary_chip_text, 13);
    VIEW_IDS.put(R.id.activity_booking_bottom_sheet, 14);
    VIEW_IDS.put(R.id.activity_booking_bottom_sheet_drag_handle, 15);
    VIEW_IDS.put(R.id.activity_booking_bottom_sheet_anchors, 16);
    VIEW_IDS.put(R.id.activity_booking_location_btn, 17);
    VIEW_IDS.put(R.id.activity_booking_tooltip_status, 18);
    VIEW_IDS.put(R.id.activity_booking_tooltip_status_text, 19);
    VIEW_IDS.put(R.id.activity_booking_tooltip, 20);
  }

  public BookingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the slot count, one more than the highest index used, 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, VIEW_IDS));
  }
  private BookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the view type the base constructor expects. If the layout puts a
    // different view type at an index, this throws ClassCastException. The 7 is the number of
    // LiveData slots that onFieldChange handles.
    super(bindingComponent, root, 7
        , (com.belronex.passengerapp.presentation.SwitchItemView) bindings[2]
        , (android.widget.Button) bindings[11]
        , (android.widget.FrameLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (android.widget.ImageView) bindings[15]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
        , (android.widget.Button) bindings[10]
        , (com.belronex.passengerapp.presentation.map.MapMarkerView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.view.View) bindings[5]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.FrameLayout) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (com.belronex.passengerapp.presentation.TooltipView) bindings[20]
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.google.android.gms.maps.MapView) bindings[3]
        );
    this.switchItem.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.pickupMarker.setTag(null);
    // Stores this binding on the root view under the dataBinding id, so the binding can be found
    // again from the view.
    root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing. 0x200 lies inside every mask in executeBindings, so the next
        // pass reads every value again and rewrites every bound view.
        dirtyFlags = 512L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is still set: a setter, a LiveData change or an invalidation that
        // executeBindings has not yet consumed.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false so the caller can tell that the variable is not in this layout. A
    // value of the wrong type throws ClassCastException in the cast.
    if (8257536 == variableId) {
      setMarker((app.menu.MenuViewModel) variable);
    } else
    if (8257537 == variableId) {
      setViewModel((app.booking.ui.BookingViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMarker(@Nullable app.menu.MenuViewModel markerModel) {
    // The field is written before the bit is set. A rebind that sees 0x80 therefore always reads
    // the new model, because executeBindings copies the field only after it takes the bits.
    this.menuViewModel = markerModel;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    // Uses the same id that setVariable matches for this variable.
    notifyPropertyChanged(8257536);
    super.requestRebind();

  }
  @Override
  public void setViewModel(@Nullable BookingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x100 lies inside each of the six viewModel masks but not in 0x281, so the switchItem
      // enabled state is not recomputed.
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(8257537);
    super.requestRebind();

  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; for LiveData, fieldId is 0.
    // Returning true asks the base class for a rebind, and returning false for an unknown slot or
    // field asks for none.
    switch (localFieldId) {
        case 0 :
            return onChangeMenuViewModelEvents((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelAddressEvent((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 2 :
            return onChangeViewModelMapContentLive((LiveData) object, fieldId);
        case 3 :
            return onChangeViewModelDescriptionText((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 4 :
            return onChangeViewModelEtaValue((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 5 :
            return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 6 :
            return onChangeViewModelFetchingState((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Slot 0 sets bit 0x1, which only mask 0x281 contains, so only switchItem.setEnabled runs again.
   */
  private boolean onChangeMenuViewModelEvents(androidx.lifecycle.MutableLiveData MenuViewModelEvents, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 sets bit 0x2, which only mask 0x302 contains, so the visibility, texts, icons and
   * checked state of switchItem are recomputed together.
   */
  private boolean onChangeViewModelAddressEvent(androidx.lifecycle.MutableLiveData ViewModelAddressEvent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 sets bit 0x4, which drives pickupMarker.setMarker alone.
   */
  private boolean onChangeViewModelMapContentLive(LiveData ViewModelMapContentLive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 sets bit 0x8, which drives pickupMarker.setMarkerText alone.
   */
  private boolean onChangeViewModelDescriptionText(androidx.lifecycle.MutableLiveData ViewModelDescriptionText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 sets bit 0x10, which drives pickupMarker.setMarkerEta alone.
   */
  private boolean onChangeViewModelEtaValue(androidx.lifecycle.MutableLiveData ViewModelEtaValue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5 sets bit 0x20, which drives pickupMarker.setMarkerEtaLoading.
   */
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 sets bit 0x40, which drives pickupMarker.setMarkerLoading.
   */
  private boolean onChangeViewModelFetchingState(androidx.lifecycle.MutableLiveData ViewModelFetchingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The bits are copied and cleared under the same lock the setters use. A bit set by another
    // thread after this point is kept for the next pass, because that setter also calls
    // requestRebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.lifecycle.LiveData androidxLifecycleLiveDataBooleanViewModelEventsGetValue = null;
    java.lang.Integer viewModelEtaValueGetValue = null;
    int viewModelAddressEventViewVISIBLEViewVISIBLEViewGONE = 0;
    app.menu.MenuViewModel menuViewModel = this.menuViewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
    boolean viewModelEventsGetValue = false;
    java.lang.String viewModelAddressEventResultPickupAddressTitle = null;
    boolean viewModelAddressEventResultIsPickupDefault = false;
    android.graphics.drawable.Drawable viewModelAddressEventResultDrawableEnd = null;
    androidx.lifecycle.LiveData viewModel = null;
    // The BookingViewModel is held in viewModel1; the local named viewModel further down holds the
    // loading LiveData.
    app.booking.ui.BookingViewModel viewModel1 = this.viewModel;
    android.graphics.drawable.Drawable viewModelAddressEventResultDrawableStart = null;
    androidx.lifecycle.LiveData viewModelEtaValue = null;
    java.lang.String viewModelAddressEventResultDropOffAddressTitle = null;
    MapMarkerViewModel viewModelMapContentLiveGetValue = null;
    androidx.lifecycle.LiveData<MapMarkerViewModel> viewModelMapContentLive = null;
    androidx.lifecycle.LiveData viewModelDescriptionText = null;
    SearchResult viewModelAddressEventResult = null;
    java.lang.String viewModelDescriptionTextGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFetchingStateGetValue = false;
    androidx.lifecycle.LiveData viewModelAddressEvent = null;
    androidx.lifecycle.LiveData viewModelFetchingState = null;

    // 0x281 is the menu slot bit 0x1, plus setMarker 0x80, plus invalidateAll 0x200.
    if ((dirtyFlags & 0x281L) != 0) {



                if (menuViewModel != null) {
                    // read menuViewModel.isLoading: the account toggle is enabled while no switch runs
                    androidxLifecycleLiveDataBooleanViewModelEventsGetValue = menuViewModel.isLoading();
                }
                // Registers the current LiveData, or null when there is no menuViewModel, as slot
                // 0. Its later changes then return as onFieldChange(0, ...), and a replaced
                // menuViewModel moves the observation to its LiveData.
                updateLiveDataRegistration(0, androidxLifecycleLiveDataBooleanViewModelEventsGetValue);
                // The unbox helper turns a null Boolean into false. With no menuViewModel or no
                // value yet, switchItem is therefore disabled.
                viewModelEventsGetValue = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataBooleanViewModelEventsGetValue != null ? (java.lang.Boolean) androidxLifecycleLiveDataBooleanViewModelEventsGetValue.getValue() : null);
    }
    // 0x37e is the union of the six viewModel masks below. For example, setViewModel alone leaves
    // 0x100: 0x100 & 0x281 is 0, so the menu block is skipped, while 0x100 & 0x37e is not 0 and
    // all six LiveData are read again.
    if ((dirtyFlags & 0x37eL) != 0) {


        if ((dirtyFlags & 0x302L) != 0) {


                if (viewModel1 != null) {
                    // read viewModel.addressEvent
                    viewModelAddressEvent = viewModel1.getAddressEvent();
                }
                // Slot 1 is registered before its value is read, so the next change of the address
                // event returns through onFieldChange.
                updateLiveDataRegistration(1, viewModelAddressEvent);


                if (viewModelAddressEvent != null) {
                    // read viewModel.addressEvent.result
                    viewModelAddressEventResult = (SearchResult) viewModelAddressEvent.getValue();
                }


                // When the result is null, all five values keep their defaults: null titles and
                // drawables, and false for checked.
                if (viewModelAddressEventResult != null) {
                    // read viewModel.addressEvent.result.drawableEnd
                    viewModelAddressEventResultDrawableEnd = viewModelAddressEventResult.getDrawableEnd();
                    // read viewModel.addressEvent.result.drawableStart
                    viewModelAddressEventResultDrawableStart = viewModelAddressEventResult.getDrawableStart();
                    // read viewModel.addressEvent.result.pickupAddressTitle
                    viewModelAddressEventResultPickupAddressTitle = viewModelAddressEventResult.getPickupAddressTitle();
                    // read viewModel.addressEvent.result.dropOffAddressTitle
                    viewModelAddressEventResultDropOffAddressTitle = viewModelAddressEventResult.getDropOffAddressTitle();
                    // read viewModel.addressEvent.result.isPickupDefault
                    viewModelAddressEventResultIsPickupDefault = viewModelAddressEventResult.isPickupDefault();
                }


                if ((dirtyFlags & 0x302L) != 0) {
                    // read !(viewModel.addressEvent.result == null)
                    dirtyFlags |= ((viewModelAddressEventResult != null) ? 0x800L : 0x400L);
                }
                // read !(viewModel.addressEvent.result == null) ? View.VISIBLE : View.GONE
                viewModelAddressEventViewVISIBLEViewVISIBLEViewGONE = ((viewModelAddressEventResult != null) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {


                if (viewModel1 != null) {
                    // read viewModel.mapContentLive
                    viewModelMapContentLive = viewModel1.getMapContentLive();
                }
                // Slot 2 follows the map content LiveData; a null viewModel registers null and
                // passes a null marker on.
                updateLiveDataRegistration(2, viewModelMapContentLive);


                if (viewModelMapContentLive != null) {
                    // read viewModel.mapContentLive.getValue()
                    viewModelMapContentLiveGetValue = viewModelMapContentLive.getValue();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {


                if (viewModel1 != null) {
                    // read viewModel.descriptionText
                    viewModelDescriptionText = viewModel1.getDescriptionText();
                }
                // Slot 3 follows the description text.
                updateLiveDataRegistration(3, viewModelDescriptionText);


                if (viewModelDescriptionText != null) {
                    // read viewModel.descriptionText.getValue()
                    viewModelDescriptionTextGetValue = (java.lang.String) viewModelDescriptionText.getValue();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {


                if (viewModel1 != null) {
                    // read viewModel.etaValue
                    viewModelEtaValue = viewModel1.getEtaValue();
                }
                // Slot 4 follows the ETA value; its Integer stays null when no LiveData or value
                // exists.
                updateLiveDataRegistration(4, viewModelEtaValue);


                if (viewModelEtaValue != null) {
                    // read viewModel.etaValue.getValue()
                    viewModelEtaValueGetValue = (java.lang.Integer) viewModelEtaValue.getValue();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {


                if (viewModel1 != null) {
                    // read viewModel.loading
                    viewModel = viewModel1.getLoading();
                }
                // Slot 5 follows loading; with no LiveData or no value, the unbox helper gives
                // false.
                updateLiveDataRegistration(5, viewModel);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? (java.lang.Boolean) viewModel.getValue() : null);
        }
        if ((dirtyFlags & 0x340L) != 0) {


                if (viewModel1 != null) {
                    // read viewModel.fetchingState
                    viewModelFetchingState = viewModel1.getFetchingState();
                }
                // Slot 6 follows fetchingState in the same way, with false as the default.
                updateLiveDataRegistration(6, viewModelFetchingState);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fetchingState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelFetchingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFetchingState != null ? (java.lang.Boolean) viewModelFetchingState.getValue() : null);
        }
    }
    // View writes come after all reads, and each block runs only for its own mask, so views whose
    // inputs did not change are not touched.
    if ((dirtyFlags & 0x302L) != 0) {

        this.switchItem.setVisibility(viewModelAddressEventViewVISIBLEViewVISIBLEViewGONE);
        this.switchItem.setStartText(viewModelAddressEventResultPickupAddressTitle);
        this.switchItem.setStartIcon(viewModelAddressEventResultDrawableStart);
        this.switchItem.setEndText(viewModelAddressEventResultDropOffAddressTitle);
        this.switchItem.setEndIcon(viewModelAddressEventResultDrawableEnd);
        this.switchItem.setChecked(viewModelAddressEventResultIsPickupDefault);
    }
    if ((dirtyFlags & 0x281L) != 0) {

        // Takes the Boolean read from the isLoading LiveData as it stands.
        this.switchItem.setEnabled(viewModelEventsGetValue);
    }
    if ((dirtyFlags & 0x304L) != 0) {

        // Runs for bit 0x4, 0x100 or 0x200, with null when no map content is present.
        this.pickupMarker.setMarker(viewModelMapContentLiveGetValue);
    }
    if ((dirtyFlags & 0x308L) != 0) {

        this.pickupMarker.setMarkerText(viewModelDescriptionTextGetValue);
    }
    // The fetchingState value goes to setMarkerLoading, while the loading value below goes to
    // setMarkerEtaLoading.
    if ((dirtyFlags & 0x340L) != 0) {

        this.pickupMarker.setMarkerLoading(androidxDatabindingViewDataBindingSafeUnboxViewModelFetchingStateGetValue);
    }
    if ((dirtyFlags & 0x320L) != 0) {

        this.pickupMarker.setMarkerEtaLoading(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
    }
    if ((dirtyFlags & 0x310L) != 0) {

        // The Integer may be null when the ETA LiveData or its value is missing.
        this.pickupMarker.setMarkerEta(viewModelEtaValueGetValue);
    }
  }
}
