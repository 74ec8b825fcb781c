/*
 * Declares the driver-details screen's binding. It holds the views that a subclass finds in the
 * layout and the DriverDetailsViewModel last given to setDriverDetails. Reading the model and
 * writing the views are left to the subclass. In this document, FragmentDriverDetailsBindingImpl
 * supplies the views from its slot array and implements setDriverDetails.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.elnovia.driverdetails.DriverDetailsViewModel;

import com.belronex.passengerapp.presentation.ProgressButton;

public abstract class FragmentDriverDetailsBinding extends ViewDataBinding {

    /**
     * Set by FragmentDriverDetailsBindingImpl.setDriverDetails and read once at the start of each
     * executeBindings pass. When it is null, most bound views get null text and GONE visibility.
     */
    public DriverDetailsViewModel mDriverDetails;

    /**
     * _localFieldCount is the number of LiveData slots the subclass watches, and
     * FragmentDriverDetailsBindingImpl passes 4. The view arguments arrive in the order that
     * subclass casts them out of its slot array.
     */
    public FragmentDriverDetailsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button fragmentDriverDetailsBtnConfirm,
        ProgressButton fragmentDriverDetailsBtnCancel, ImageView fragmentDriverDetailsAvatar,
        LinearLayout fragmentDriverDetailsContent, LinearLayout fragmentDriverDetailsHeader,
        Space fragmentDriverDetailsHeaderContentSeparator, LinearLayout fragmentDriverDetailsPlate,
        TextView fragmentDriverDetailsPlateNumberLabel, TextView fragmentDriverDetailsVehicle,
        LinearLayout fragmentDriverDetailsRegPlate, TextView fragmentDriverDetailsRegistrationPlateLabel,
        TextView fragmentDriverDetailsRegistrationPlate, TextView fragmentDriverDetailsTipsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentDriverDetailsBtnConfirm = fragmentDriverDetailsBtnConfirm;
        this.fragmentDriverDetailsBtnCancel = fragmentDriverDetailsBtnCancel;
        this.fragmentDriverDetailsAvatar = fragmentDriverDetailsAvatar;
        this.fragmentDriverDetailsHeader = fragmentDriverDetailsHeader;
        this.fragmentDriverDetailsPlate = fragmentDriverDetailsPlate;
        this.fragmentDriverDetailsVehicle = fragmentDriverDetailsVehicle;
        this.fragmentDriverDetailsRegPlate = fragmentDriverDetailsRegPlate;
        this.fragmentDriverDetailsRegistrationPlate = fragmentDriverDetailsRegistrationPlate;
    }

    public final Button fragmentDriverDetailsBtnConfirm;
    public final ProgressButton fragmentDriverDetailsBtnCancel;
    public final ImageView fragmentDriverDetailsAvatar;
    public final LinearLayout fragmentDriverDetailsHeader;
    public final LinearLayout fragmentDriverDetailsPlate;
    public final TextView fragmentDriverDetailsVehicle;
    public final LinearLayout fragmentDriverDetailsRegPlate;
    public final TextView fragmentDriverDetailsRegistrationPlate;

    /**
     * FragmentDriverDetailsBindingImpl stores the model, sets bit 0x10 so all four LiveData groups
     * are re-read, notifies listeners and schedules a rebind.
     */
    public abstract void setDriverDetails(DriverDetailsViewModel driverDetails);
}
