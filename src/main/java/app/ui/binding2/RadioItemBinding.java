/*
 * Abstract binding for a single radio list row. It holds the radio button, its container and the
 * label, plus a DeliveryTypeListItemViewModel that the subclass stores and binds through
 * setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.booking.delivery.type.DeliveryTypeListItemViewModel;

abstract public class RadioItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  public RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton radioButton, ConstraintLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.container = container;
    this.label = label;
  }

  /**
   * Public and not final; only setViewModel in the subclass pairs a write to it with a dirty bit
   * and a rebind.
   */
  public DeliveryTypeListItemViewModel viewModel;

  public abstract void setViewModel(DeliveryTypeListItemViewModel viewModel);
}
