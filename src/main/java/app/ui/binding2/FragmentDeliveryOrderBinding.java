/*
 * Binds the delivery order form in both directions against a DeliveryOrderViewModelImpl. Outward,
 * bindValues reads seven values from the model through value, using indices 0 to 6. It writes
 * addresses, delivery details, fare, payment and schedule into the views, and skips any text that
 * already matches. Inward, three InfoWatcher instances copy each edit of customer name, order
 * number and notes into the DeliveryInfoViewModel that the model currently holds. Both directions
 * share that info object and the views' text, so setIfChanged leaves an unchanged field alone. A
 * bind then does not feed the watchers back what they just stored.
 */
package app.ui.binding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import app.booking.delivery.DeliveryInfoViewModel;
import app.booking.delivery.DeliveryOrderViewModelImpl;
import app.ui.binding.LiveDataBindingBase;
import com.crossstreetcars.passengerapp.R;
import f.a.b.f.paymentmethods.cashonly.SelectedPaymentMethodViewModel;

/**
 * The delivery order form: the addresses, type, payment and schedule the view model holds, and the
 * customer's name, order number and notes typed into the form's details.
 */
public class FragmentDeliveryOrderBinding extends LiveDataBindingBase {

    /**
     * Slots 1 to 16 of the mapped array hold one view each. Slot 0 is the root, hence the 17 in
     * the public constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_delivery_order_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_delivery_order_scroll_view, 2);
        sViewsWithIds.put(R.id.fragment_delivery_order_pickup_address_text_input_layout, 3);
        sViewsWithIds.put(R.id.fragment_delivery_order_pickup_address_button, 4);
        sViewsWithIds.put(R.id.fragment_delivery_order_delivery_address_text_input_layout, 5);
        sViewsWithIds.put(R.id.fragment_delivery_order_delivery_address_button, 6);
        sViewsWithIds.put(R.id.fragment_delivery_order_customer_name_text_input_layout, 7);
        sViewsWithIds.put(R.id.fragment_delivery_order_customer_name, 8);
        sViewsWithIds.put(R.id.fragment_delivery_order_order_number, 9);
        sViewsWithIds.put(R.id.fragment_delivery_order_type_text_input_layout, 10);
        sViewsWithIds.put(R.id.fragment_delivery_order_type_button, 11);
        sViewsWithIds.put(R.id.fragment_delivery_order_notes, 12);
        sViewsWithIds.put(R.id.fragment_delivery_order_payment_method_button, 13);
        sViewsWithIds.put(R.id.fragment_delivery_order_fare, 14);
        sViewsWithIds.put(R.id.fragment_delivery_order_date_button, 15);
        sViewsWithIds.put(R.id.fragment_delivery_order_confirm_button, 16);
    }
    // views
    @NonNull public final Toolbar toolbar;
    @NonNull public final ScrollView scrollView;
    @NonNull public final TextInputLayout fragmentDeliveryOrderPickupAddressTextInputLayout;
    @NonNull public final TextView pickupAddressButton;
    @NonNull public final TextInputLayout fragmentDeliveryOrderDeliveryAddressTextInputLayout;
    @NonNull public final TextView deliveryAddressButton;
    @NonNull public final TextInputLayout fragmentDeliveryOrderCustomerNameTextInputLayout;
    @NonNull public final EditText customerName;
    @NonNull public final EditText orderNumber;
    @NonNull public final TextInputLayout fragmentDeliveryOrderTypeTextInputLayout;
    @NonNull public final TextView orderTypeButton;
    @NonNull public final EditText notes;
    @NonNull public final Button paymentMethodButton;
    @NonNull public final TextView fare;
    @NonNull public final Button dateButton;
    @NonNull public final Button confirmButton;
    // variables
    @Nullable
    private DeliveryOrderViewModelImpl mViewModel;

    public FragmentDeliveryOrderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentDeliveryOrderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 matches the value indices 0 to 6 used in bindValues.
        super(bindingComponent, root, 7);
        this.toolbar = (Toolbar) bindings[1];
        this.scrollView = (ScrollView) bindings[2];
        this.fragmentDeliveryOrderPickupAddressTextInputLayout = (TextInputLayout) bindings[3];
        this.pickupAddressButton = (TextView) bindings[4];
        this.fragmentDeliveryOrderDeliveryAddressTextInputLayout = (TextInputLayout) bindings[5];
        this.deliveryAddressButton = (TextView) bindings[6];
        this.fragmentDeliveryOrderCustomerNameTextInputLayout = (TextInputLayout) bindings[7];
        this.customerName = (EditText) bindings[8];
        this.orderNumber = (EditText) bindings[9];
        this.fragmentDeliveryOrderTypeTextInputLayout = (TextInputLayout) bindings[10];
        this.orderTypeButton = (TextView) bindings[11];
        this.notes = (EditText) bindings[12];
        this.paymentMethodButton = (Button) bindings[13];
        this.fare = (TextView) bindings[14];
        this.dateButton = (Button) bindings[15];
        this.confirmButton = (Button) bindings[16];
        ((View) bindings[0]).setTag(null);
        // The typed details go back into the form's state, as a two-way binding would.
        customerName.addTextChangedListener(new InfoWatcher(0));
        orderNumber.addTextChangedListener(new InfoWatcher(1));
        notes.addTextChangedListener(new InfoWatcher(2));
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Each EditText gets one watcher. Only afterTextChanged acts, and it uses the whole current
     * text rather than the changed range.
     */
    private class InfoWatcher implements TextWatcher {
        private final int field;

        InfoWatcher(int field) {
            this.field = field;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            // The info is read fresh from the model's LiveData on every edit, so a
            // DeliveryInfoViewModel swapped in later receives the next keystroke. A null model, or
            // a LiveData with no value yet, drops the edit.
            DeliveryInfoViewModel info = mViewModel == null ? null : mViewModel.getDeliveryInfo().getValue();
            if (info == null) return;
            String text = s.toString();
            // Any code other than 0 or 1 writes the notes, so a new field needs its own branch
            // before the final else.
            if (field == 0) info.setCustomerName(text);
            else if (field == 1) info.setOrderNumber(text);
            else info.setAdditionalNotes(text);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((DeliveryOrderViewModelImpl) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DeliveryOrderViewModelImpl viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public DeliveryOrderViewModelImpl getViewModel() {
        return mViewModel;
    }

    /**
     * Example: with "Ann" shown and text "Ann", the view is left alone. With text null and ""
     * shown, nothing happens. With text null and "Ann" shown, the view is cleared. Comparing
     * content lets a String match the Editable the view holds. Skipping equal text means a bind
     * does not trigger the TextWatchers, so writing back the name the user just typed does not
     * fire InfoWatcher again.
     */
    private static void setIfChanged(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        if (text == null ? shown.length() != 0 : !text.toString().contentEquals(shown)) view.setText(text);
    }

    @Override
    protected void bindValues() {
        DeliveryOrderViewModelImpl viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        setIfChanged(pickupAddressButton, value(0, viewModel.getPickupAddressText()));
        setIfChanged(deliveryAddressButton, value(1, viewModel.getDeliveryAddressText()));
        // A null info leaves the name, number, notes, type and the whole fare area as last bound,
        // visibility included.
        DeliveryInfoViewModel info = value(2, viewModel.getDeliveryInfo());
        if (info != null) {
            setIfChanged(customerName, info.getCustomerName());
            setIfChanged(orderNumber, info.getOrderNumber());
            setIfChanged(notes, info.getAdditionalNotes());
            setIfChanged(orderTypeButton, info.getOrderType());
            // The fare is written on every bind without the equality check; no watcher is attached
            // to it.
            fare.setText(info.getEstimatedFare());
            fare.setContentDescription(info.getFareContentDescriptor());
            fare.setVisibility(info.isFareVisible() ? View.VISIBLE : View.GONE);
        }
        SelectedPaymentMethodViewModel payment = value(3, viewModel.getPaymentOption());
        // Without a payment option, the text and the start icon are cleared. The end arrow still
        // comes from index 6.
        paymentMethodButton.setText(payment == null ? null : payment.getText());
        paymentMethodButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                payment == null ? null : payment.getIcon(), null, value(6, viewModel.getPaymentArrowIcon()), null);
        CharSequence schedule = value(4, viewModel.getFareDescription());
        // A null schedule keeps the button's previous text rather than clearing it.
        if (schedule != null) dateButton.setText(schedule);
        // Boolean.TRUE.equals treats null as false, so the button stays hidden until pre-booking
        // is known to be enabled.
        dateButton.setVisibility(Boolean.TRUE.equals(value(5, viewModel.isPreBookingEnabled())) ? View.VISIBLE : View.GONE);
    }
}
