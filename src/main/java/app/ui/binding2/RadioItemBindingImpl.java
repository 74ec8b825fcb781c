/*
 * Binds one delivery type row: the constructor maps three tagged views and schedules a full bind,
 * setViewModel marks the row dirty, and executeBindings copies the item's text and selection into
 * the label and the radio button.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.crossstreetcars.passengerapp.R;

import app.booking.delivery.type.DeliveryTypeListItemViewModel;

/**
 * Binds text and isSelected from DeliveryTypeListItemViewModel. Bit 0x1 marks a new item and 0x2 a
 * full invalidation; both fall within mask 3.
 */
public class RadioItemBindingImpl extends RadioItemBinding  {
  /**
   * Starts with all bits set, then invalidateAll in the constructor narrows it to 2.
   */
  public long dirtyFlags = -1L;

  public RadioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No id map is passed, since slots 0 to 2 hold the container, the label and the radio button,
    // all found by their tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 LiveData slots because the row observes no LiveData.
    super(bindingComponent, root, 0, (RadioButton) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    this.radioButton.setTag(null);
    this.container.setTag(null);
    this.label.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object obj) {
    boolean variableSet = true;
    // Any other id returns false without touching the row.
    if (8257537 == variableId) {
      setViewModel((DeliveryTypeListItemViewModel) obj);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DeliveryTypeListItemViewModel item) {
    this.viewModel = item;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(8257537);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData is registered, so there is never a field change to handle.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and cleared under the lock that setViewModel and invalidateAll use.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String stringValue = null;
    boolean checkedValue = false;
    DeliveryTypeListItemViewModel item = viewModel;

    // text and isSelected are plain fields, not LiveData, so later changes to them show only after
    // setViewModel or invalidateAll. A null item yields a null title and an unchecked button.
    if ((dirtyFlags & 3) != 0) {
      if (item != null) {
        // read item.text
        stringValue = item.getText();
        // read item.isSelected
        checkedValue = item.isSelected();
      }
    }
    if ((dirtyFlags & 3) != 0) {

      // The library adapters write to the view only when it does not already show the value, so
      // rebinding the same item does not reset the checked state or the text.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, checkedValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, stringValue);
    }
  }
}
