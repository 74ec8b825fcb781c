/*
 * Abstract binding for the booking screen: it holds final references to the map, the pickup
 * marker, the chips, the buttons, the bottom sheet and the tooltip views of one inflated layout.
 * It also holds two nullable variables, viewModel and menuViewModel. BookingBindingImpl finds the
 * views in the layout, passes them up through the constructor and implements the abstract setters.
 * The setters store the variables, and executeBindings later reads them to update switchItem and
 * pickupMarker.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belronex.passengerapp.presentation.SwitchItemView;
import com.belronex.passengerapp.presentation.TooltipView;
import com.belronex.passengerapp.presentation.map.MapMarkerView;

import app.booking.ui.BookingViewModel;
import app.menu.MenuViewModel;

abstract public class BookingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchItemView switchItem;

  @NonNull
  public final Button backButton;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout markerContainer;

  @NonNull
  public final MaterialCardView primaryChip;

  @NonNull
  public final TextView primaryChipText;

  @NonNull
  public final MaterialCardView secondaryChip;

  @NonNull
  public final TextView secondaryChipText;

  @NonNull
  public final TooltipView tooltip;

  @NonNull
  public final FrameLayout tooltipStatus;

  @NonNull
  public final TextView tooltipStatusText;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton locationButton;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final MapMarkerView pickupMarker;

  /**
   * Each view comes from the array the subclass fills with mapBindings, and each field is final,
   * so one instance is tied to one layout for its whole life. _localFieldCount tells the base
   * class how many LiveData slots to track; the subclass passes 7, which matches the onFieldChange
   * cases 0 to 6. markerStem and primaryHolder are taken as arguments but are not stored.
   */
  public BookingBinding(Object _bindingComponent,
      View _root, int _localFieldCount, SwitchItemView switchItem,
      Button backButton, FrameLayout bottomSheet,
      ConstraintLayout bottomSheetAnchors, ImageView dragHandle,
      CoordinatorLayout coordinatorLayout, FloatingActionButton locationButton,
      Button menuButton, MapMarkerView pickupMarker,
      ConstraintLayout markerContainer, View markerStem, MaterialCardView primaryChip,
      TextView primaryChipText, FrameLayout primaryHolder, MaterialCardView secondaryChip,
      TextView secondaryChipText, TooltipView tooltip, FrameLayout tooltipStatus,
      TextView tooltipStatusText, ConstraintLayout topElements, MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchItem = switchItem;
    this.backButton = backButton;
    this.bottomSheet = bottomSheet;
    this.bottomSheetAnchors = bottomSheetAnchors;
    this.dragHandle = dragHandle;
    this.coordinatorLayout = coordinatorLayout;
    this.locationButton = locationButton;
    this.menuButton = menuButton;
    this.pickupMarker = pickupMarker;
    this.markerContainer = markerContainer;
    this.primaryChip = primaryChip;
    this.primaryChipText = primaryChipText;
    this.secondaryChip = secondaryChip;
    this.secondaryChipText = secondaryChipText;
    this.tooltip = tooltip;
    this.tooltipStatus = tooltipStatus;
    this.tooltipStatusText = tooltipStatusText;
    this.topElements = topElements;
    this.mapView = mapView;
  }

  /**
   * setViewModel stores this field and also sets a dirty bit. Writing the field directly sets no
   * bit, so no rebind follows until some other change or invalidateAll.
   */
  @Nullable
  public BookingViewModel viewModel;

  /**
   * Implementations store the model, mark every view model driven block dirty and request a
   * rebind.
   */
  public abstract void setViewModel(@Nullable BookingViewModel viewModel);

  /**
   * Implementations store the argument in menuViewModel, not in a field named after the parameter.
   */
  public abstract void setMarker(@Nullable MenuViewModel markerModel);

  /**
   * Declared after the constructor but still final; the constructor is the only place that assigns
   * it.
   */
  @NonNull
  public final ConstraintLayout bottomSheetAnchors;

  @NonNull
  public final ConstraintLayout topElements;

  /**
   * Read by executeBindings for the enabled state of switchItem. As with viewModel, only the
   * setter sets a dirty bit.
   */
  @Nullable
  public MenuViewModel menuViewModel;
}
