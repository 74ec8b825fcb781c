/*
 * The constructor maps the layout's views into two slots by id, keeps the status image, and tags
 * the root as this binding. The view model is only stored so callers can read it back: no variable
 * is bound and no values are written, so the views show nothing from it.
 */
package com.app.booking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.booking.paymentauthorization.PaymentAuthorizationViewModel;
import app.ui.binding.LiveDataBindingBase;
import com.crossstreetcars.passengerapp.R;

/**
 * The payment authorization screen: the waiting animation's image, which the fragment drives.
 */
public class FragmentPaymentAuthorizationBinding extends LiveDataBindingBase {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the image; slot 0 is the root.
        sViewsWithIds.put(R.id.fragment_payment_authorization_status_img, 1);
    }
    @NonNull
    public final ImageView fragmentPaymentAuthorizationStatusImg;
    @Nullable
    private PaymentAuthorizationViewModel mViewModel;

    public FragmentPaymentAuthorizationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentPaymentAuthorizationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.fragmentPaymentAuthorizationStatusImg = (ImageView) bindings[1];
        ((View) bindings[0]).setTag(null);
        // This tag lets the library find the binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(@Nullable PaymentAuthorizationViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public PaymentAuthorizationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, so the view model can be set only through setViewModel.
        return false;
    }

    @Override
    protected void bindValues() {
    }
}
