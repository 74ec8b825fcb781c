/*
 * Binds the driver-details screen to a DriverDetailsViewModel by watching four of its LiveData
 * values: button state, info, header and footer. Their contents go into text, visibility, a
 * drawable, a progress state and a remote image. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings then re-reads just the groups marked and
 * writes their views. Bits are 0x1 button state, 0x2 info, 0x4 header, 0x8 footer, 0x10 new model
 * and 0x20 full refresh, and each group runs on its own bit plus 0x10 and 0x20.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.common.CircleImageTransformation;
import app.dialog.ButtonState;
import app.dialog.PropertyViewModel;
import app.elnovia.driverdetails.DriverDetailsFooterViewModel;
import app.elnovia.driverdetails.DriverDetailsHeaderViewModel;
import app.elnovia.driverdetails.DriverDetailsInfoViewModel;
import app.elnovia.driverdetails.DriverDetailsViewModel;

import com.crossstreetcars.passengerapp.booking.R;
import com.belronex.passengerapp.presentation.ProgressButton;
import com.squareup.picasso.Picasso;


public class FragmentDriverDetailsBindingImpl extends FragmentDriverDetailsBinding  {

    /**
     * The separator, the content layout and three labels are found by id into slots 14 to 18. None
     * of them receives a value, but the constructor still reads them from those slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_driver_details_header_content_separator, 14);
        sViewsWithIds.put(R.id.fragment_driver_details_content, 15);
        sViewsWithIds.put(R.id.fragment_driver_details_plate_number_label, 16);
        sViewsWithIds.put(R.id.fragment_driver_details_registration_plate_label, 17);
        sViewsWithIds.put(R.id.fragment_driver_details_tips_label, 18);
    }
    // views
    public final ConstraintLayout mboundView0;
    /**
     * mboundView12 follows the footer's isTipShown, mboundView2 and mboundView3 take the header's
     * name and vehicle text, mboundView5 follows the header image's canShowProperty, and
     * mboundView6 receives the loaded picture.
     */
    public final ConstraintLayout mboundView12;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final FrameLayout mboundView5;
    public final ImageView mboundView6;

    /**
     * Every bit is set at first, and the constructor's invalidateAll narrows it to 0x20. It is
     * only touched inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public FragmentDriverDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private FragmentDriverDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 LiveData slots are 0 button state, 1 info, 2 header and 3 footer. In the 19-slot
        // array, 11 is the confirm Button, 13 the cancel ProgressButton, 4 the avatar, 1 the
        // header, 7 the plate layout, 8 the vehicle text, 9 the registration plate layout and 10
        // its text.
        super(bindingComponent, root, 4
            , (Button) bindings[11]
            , (ProgressButton) bindings[13]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[1]
            , (Space) bindings[14]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[17]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            );
        this.fragmentDriverDetailsBtnConfirm.setTag(null);
        this.fragmentDriverDetailsBtnCancel.setTag(null);
        this.fragmentDriverDetailsAvatar.setTag(null);
        this.fragmentDriverDetailsHeader.setTag(null);
        this.fragmentDriverDetailsPlate.setTag(null);
        this.fragmentDriverDetailsVehicle.setTag(null);
        this.fragmentDriverDetailsRegPlate.setTag(null);
        this.fragmentDriverDetailsRegistrationPlate.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be found again
        // from that view.
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        // Bit 0x20 lies in all four group masks, so the first pass reads and registers every
        // LiveData once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only variable id 8257537 is taken as the DriverDetailsViewModel; any other id returns
        // false and changes nothing.
        if (8257537 == variableId) {

            setDriverDetails((DriverDetailsViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDriverDetails(DriverDetailsViewModel DriverDetails) {
        this.mDriverDetails = DriverDetails;
        synchronized(this) {
            // 0x10 lies in every group mask (0x31, 0x32, 0x34 and 0x38), so a new model, or null,
            // re-reads and re-registers all four LiveData values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases map slot 0 to bit 0x1, 1 to 0x2, 2 to 0x4 and 3 to 0x8, following the slots
        // passed to updateLiveDataRegistration. Any other slot returns false and brings no rebind.
        switch (localFieldId) {
            case 2 :
                return onChangeDriverDetailsHeaderData((LiveData) object, fieldId);
            case 3 :
                return onChangeDriverDetailsFooterData((LiveData) object, fieldId);
            case 0 :
                return onChangeDriverDetailsButtonState((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeDriverDetailsInfoData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriverDetailsHeaderData(LiveData DriverDetailsHeaderData, int fieldId) {
        // Only fieldId 0 marks the header bit and returns true; the other three callbacks below
        // follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDriverDetailsFooterData(LiveData DriverDetailsFooterData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDriverDetailsButtonState(androidx.lifecycle.LiveData DriverDetailsButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDriverDetailsInfoData(LiveData DriverDetailsInfoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a change that arrives during the pass
        // set new bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DriverDetailsViewModel driverDetails = mDriverDetails;
        ButtonState driverDetailsButtonStateGetValue = null;
        int driverDetailsInfoViewModelCanCallViewVISIBLEViewGONE = 0;
        String driverDetailsInfoViewModelRegistrationPlateProperty = null;
        String driverDetailsInfoViewModelPlateProperty = null;
        int driverDetailsInfoViewModelRegistrationPlateCanShowPropertyViewVISIBLEViewGONE = 0;
        int driverDetailsInfoViewModelPlateCanShowPropertyViewVISIBLEViewGONE = 0;
        String driverDetailsHeaderViewModelName = null;
        String driverDetailsHeaderViewModelVehicle = null;
        int driverDetailsHeaderViewModelImageCanShowPropertyViewVISIBLEViewGONE = 0;
        int driverDetailsFooterViewModelIsTipShownViewVISIBLEViewGONE = 0;
        Drawable driverDetailsHeaderViewModelVehicleResource = null;
        String driverDetailsHeaderViewModelContentDescription = null;
        int driverDetailsFooterViewModelCanCancelViewVISIBLEViewGONE = 0;
        String driverDetailsHeaderViewModelImageProperty = null;

        // 0x3f is the union of all six input bits. When none of them is set nothing is read, and
        // because each write block tests its own mask, no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The button-state group uses mask 0x31, which is 0x1|0x10|0x20. For example, a footer
            // change alone (0x8) gives 0x8 & 0x31 = 0, so the cancel button's progress state is
            // left as it was.
            if ((dirtyFlags & 0x31L) != 0) {
                    LiveData driverDetailsButtonState = null;

                    if (driverDetails != null) {
                        // read driverDetails.buttonState
                        driverDetailsButtonState = driverDetails.getButtonState();
                    }
                    // Ties slot 0 to the ButtonState LiveData the model returns now, or to null
                    // when there is no model, so later changes arrive as localFieldId 0.
                    updateLiveDataRegistration(0, driverDetailsButtonState);


                    if (driverDetailsButtonState != null) {
                        // read driverDetails.buttonState.getValue()
                        driverDetailsButtonStateGetValue = (ButtonState) driverDetailsButtonState.getValue();
                    }
            }
            // A missing model, LiveData or value leaves canCall and both canShowProperty flags
            // false and both plate strings null. The confirm button and both plate rows then end
            // up GONE.
            if ((dirtyFlags & 0x32L) != 0) {
                    LiveData<DriverDetailsInfoViewModel> driverDetailsInfoData = null;
                    DriverDetailsInfoViewModel driverDetailsInfoViewModel = null;
                    boolean driverDetailsInfoViewModelCanCall = false;
                    PropertyViewModel driverDetailsInfoViewModelRegistrationPlate = null;
                    PropertyViewModel driverDetailsInfoViewModelPlate = null;
                    boolean driverDetailsInfoViewModelRegistrationPlateCanShowProperty = false;
                    boolean driverDetailsInfoViewModelPlateCanShowProperty = false;

                    if (driverDetails != null) {
                        // read driverDetails.infoData
                        driverDetailsInfoData = driverDetails.getInfoData();
                    }
                    updateLiveDataRegistration(1, driverDetailsInfoData);


                    if (driverDetailsInfoData != null) {
                        // read driverDetails.infoData.getValue()
                        driverDetailsInfoViewModel = driverDetailsInfoData.getValue();
                    }


                    if (driverDetailsInfoViewModel != null) {
                        // read driverDetails.infoData.getValue().canCall
                        driverDetailsInfoViewModelCanCall = driverDetailsInfoViewModel.getCanCall();
                        // read driverDetails.infoData.getValue().registrationPlate
                        driverDetailsInfoViewModelRegistrationPlate = driverDetailsInfoViewModel.getRegistrationPlate();
                        // read driverDetails.infoData.getValue().plate
                        driverDetailsInfoViewModelPlate = driverDetailsInfoViewModel.getPlate();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(driverDetailsInfoViewModelCanCall) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read driverDetails.infoData.getValue().canCall ? View.VISIBLE : View.GONE
                    driverDetailsInfoViewModelCanCallViewVISIBLEViewGONE = ((driverDetailsInfoViewModelCanCall) ? (View.VISIBLE) : (View.GONE));

                    // The registration plate's property is cast to String, so it must hold a
                    // String or null.
                    if (driverDetailsInfoViewModelRegistrationPlate != null) {
                        // read driverDetails.infoData.getValue().registrationPlate.canShowProperty
                        driverDetailsInfoViewModelRegistrationPlateCanShowProperty = driverDetailsInfoViewModelRegistrationPlate.getCanShowProperty();
                        // read driverDetails.infoData.getValue().registrationPlate.property
                        driverDetailsInfoViewModelRegistrationPlateProperty = (String) driverDetailsInfoViewModelRegistrationPlate.getProperty();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(driverDetailsInfoViewModelRegistrationPlateCanShowProperty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // Both the plate text and its visibility come from getPlate. They are later
                    // written to the plate layout and to fragmentDriverDetailsVehicle.
                    if (driverDetailsInfoViewModelPlate != null) {
                        // read driverDetails.infoData.getValue().plate.property
                        driverDetailsInfoViewModelPlateProperty = (String) driverDetailsInfoViewModelPlate.getProperty();
                        // read driverDetails.infoData.getValue().plate.canShowProperty
                        driverDetailsInfoViewModelPlateCanShowProperty = driverDetailsInfoViewModelPlate.getCanShowProperty();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(driverDetailsInfoViewModelPlateCanShowProperty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read driverDetails.infoData.getValue().registrationPlate.canShowProperty ? View.VISIBLE : View.GONE
                    driverDetailsInfoViewModelRegistrationPlateCanShowPropertyViewVISIBLEViewGONE = ((driverDetailsInfoViewModelRegistrationPlateCanShowProperty) ? (View.VISIBLE) : (View.GONE));
                    // read driverDetails.infoData.getValue().plate.canShowProperty ? View.VISIBLE : View.GONE
                    driverDetailsInfoViewModelPlateCanShowPropertyViewVISIBLEViewGONE = ((driverDetailsInfoViewModelPlateCanShowProperty) ? (View.VISIBLE) : (View.GONE));
            }
            // The header group uses mask 0x34. A null header value leaves the name, vehicle,
            // content description, drawable and image path null, and hides mboundView5.
            if ((dirtyFlags & 0x34L) != 0) {
                    LiveData<DriverDetailsHeaderViewModel> driverDetailsHeaderData = null;
                    DriverDetailsHeaderViewModel driverDetailsHeaderViewModel = null;
                    PropertyViewModel driverDetailsHeaderViewModelImage = null;
                    boolean driverDetailsHeaderViewModelImageCanShowProperty = false;

                    if (driverDetails != null) {
                        // read driverDetails.headerData
                        driverDetailsHeaderData = driverDetails.getHeaderData();
                    }
                    updateLiveDataRegistration(2, driverDetailsHeaderData);


                    if (driverDetailsHeaderData != null) {
                        // read driverDetails.headerData.getValue()
                        driverDetailsHeaderViewModel = driverDetailsHeaderData.getValue();
                    }


                    if (driverDetailsHeaderViewModel != null) {
                        // read driverDetails.headerData.getValue().image
                        driverDetailsHeaderViewModelImage = driverDetailsHeaderViewModel.getImage();
                        // read driverDetails.headerData.getValue().name
                        driverDetailsHeaderViewModelName = driverDetailsHeaderViewModel.getName();
                        // read driverDetails.headerData.getValue().contentDescription
                        driverDetailsHeaderViewModelContentDescription = driverDetailsHeaderViewModel.getContentDescription();
                        // read driverDetails.headerData.getValue().vehicleResource
                        driverDetailsHeaderViewModelVehicleResource = driverDetailsHeaderViewModel.getVehicleResource();
                        // read driverDetails.headerData.getValue().vehicle
                        driverDetailsHeaderViewModelVehicle = driverDetailsHeaderViewModel.getVehicle();
                    }

                    // The image property is cast to String and becomes the Picasso path. Its
                    // canShowProperty drives mboundView5, not mboundView6.
                    if (driverDetailsHeaderViewModelImage != null) {
                        // read driverDetails.headerData.getValue().image.property
                        driverDetailsHeaderViewModelImageProperty = (String) driverDetailsHeaderViewModelImage.getProperty();
                        // read driverDetails.headerData.getValue().image.canShowProperty
                        driverDetailsHeaderViewModelImageCanShowProperty = driverDetailsHeaderViewModelImage.getCanShowProperty();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(driverDetailsHeaderViewModelImageCanShowProperty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read driverDetails.headerData.getValue().image.canShowProperty ? View.VISIBLE : View.GONE
                    driverDetailsHeaderViewModelImageCanShowPropertyViewVISIBLEViewGONE = ((driverDetailsHeaderViewModelImageCanShowProperty) ? (View.VISIBLE) : (View.GONE));
            }
            // The footer group uses mask 0x38. isTipShown and canCancel are read together, so any
            // footer change rewrites both the cancel button's visibility and mboundView12.
            if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<DriverDetailsFooterViewModel> driverDetailsFooterData = null;
                    DriverDetailsFooterViewModel driverDetailsFooterViewModel = null;
                    boolean driverDetailsFooterViewModelIsTipShown = false;
                    boolean driverDetailsFooterViewModelCanCancel = false;

                    if (driverDetails != null) {
                        // read driverDetails.footerData
                        driverDetailsFooterData = driverDetails.getFooterData();
                    }
                    updateLiveDataRegistration(3, driverDetailsFooterData);


                    if (driverDetailsFooterData != null) {
                        // read driverDetails.footerData.getValue()
                        driverDetailsFooterViewModel = driverDetailsFooterData.getValue();
                    }


                    if (driverDetailsFooterViewModel != null) {
                        // read driverDetails.footerData.getValue().isTipShown
                        driverDetailsFooterViewModelIsTipShown = driverDetailsFooterViewModel.isTipShown();
                        // read driverDetails.footerData.getValue().canCancel
                        driverDetailsFooterViewModelCanCancel = driverDetailsFooterViewModel.getCanCancel();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(driverDetailsFooterViewModelIsTipShown) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(driverDetailsFooterViewModelCanCancel) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read driverDetails.footerData.getValue().isTipShown ? View.VISIBLE : View.GONE
                    driverDetailsFooterViewModelIsTipShownViewVISIBLEViewGONE = ((driverDetailsFooterViewModelIsTipShown) ? (View.VISIBLE) : (View.GONE));
                    // read driverDetails.footerData.getValue().canCancel ? View.VISIBLE : View.GONE
                    driverDetailsFooterViewModelCanCancelViewVISIBLEViewGONE = ((driverDetailsFooterViewModelCanCancel) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // The confirm button follows canCall. The plate layout and
            // fragmentDriverDetailsVehicle share the plate's visibility, and that TextView shows
            // the plate's property text.
            this.fragmentDriverDetailsBtnConfirm.setVisibility(driverDetailsInfoViewModelCanCallViewVISIBLEViewGONE);
            this.fragmentDriverDetailsPlate.setVisibility(driverDetailsInfoViewModelPlateCanShowPropertyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentDriverDetailsVehicle, driverDetailsInfoViewModelPlateProperty);
            this.fragmentDriverDetailsVehicle.setVisibility(driverDetailsInfoViewModelPlateCanShowPropertyViewVISIBLEViewGONE);
            this.fragmentDriverDetailsRegPlate.setVisibility(driverDetailsInfoViewModelRegistrationPlateCanShowPropertyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentDriverDetailsRegistrationPlate, driverDetailsInfoViewModelRegistrationPlateProperty);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Passes null as the state when there is no model, no LiveData or no value.
            this.fragmentDriverDetailsBtnCancel.setProgressState(driverDetailsButtonStateGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The cancel button's visibility is written on footer bits, apart from its progress
            // state written on button-state bits, so each can change without the other being
            // re-read.
            this.fragmentDriverDetailsBtnCancel.setVisibility(driverDetailsFooterViewModelCanCancelViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(driverDetailsFooterViewModelIsTipShownViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The avatar ImageView gets the header's vehicleResource drawable, while the driver's
            // picture goes to mboundView6.
            this.fragmentDriverDetailsAvatar.setImageDrawable(driverDetailsHeaderViewModelVehicleResource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, driverDetailsHeaderViewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, driverDetailsHeaderViewModelVehicle);
            this.mboundView5.setVisibility(driverDetailsHeaderViewModelImageCanShowPropertyViewVISIBLEViewGONE);
            // With a null or empty path no load starts, so mboundView6 keeps whatever drawable it
            // already shows.
            ImageView imageView = this.mboundView6;
            // load the driver's picture cut to a circle, with a placeholder while it loads
            if (driverDetailsHeaderViewModelImageProperty != null && driverDetailsHeaderViewModelImageProperty.length() > 0) {
                // Picasso.get() needs PicassoProvider to hold a context, and load throws
                // IllegalArgumentException for a whitespace-only path, out of executeBindings. A new
                // CircleImageTransformation is built on every header rebind.
                Picasso.get()
                        .load(driverDetailsHeaderViewModelImageProperty)
                        .placeholder(R.drawable.ic_driver_placeholder)
                        .transform(new CircleImageTransformation())
                        .into(imageView);
            }
            if(android.os.Build.VERSION.SDK_INT >= 4) {

                // The header layout's content description is set to null when there is no header
                // value.
                this.fragmentDriverDetailsHeader.setContentDescription(driverDetailsHeaderViewModelContentDescription);
            }
        }
    }
}
