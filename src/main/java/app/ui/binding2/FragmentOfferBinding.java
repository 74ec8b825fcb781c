/*
 * Keeps the offer screen's views in step with an OfferViewModel by reading its LiveData values and
 * writing visibilities, texts and drawables onto the views. The constructor resolves the layout's
 * views into a 24-slot array, hands most of them to the superclass and ends with invalidateAll,
 * which schedules the first full pass. A long bit set, mDirtyFlags, is the state shared by every
 * method and is only touched under a lock on this binding: setViewModel, onFieldChange and
 * invalidateAll set bits, and executeBindings snapshots and clears them. executeBindings then
 * recomputes only the values whose bits are set and applies each one to its view under the same
 * mask it was computed with.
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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.crossstreetcars.passengerapp.booking.R;
import com.belronex.passengerapp.presentation.ShimmerView;

import java.util.List;

import app.booking.offer.OfferViewModel;
import f.a.b.f.paymentmethods.cashonly.SelectedPaymentMethodViewModel;

public class FragmentOfferBinding extends FragmentBindingBase {

    /**
     * Maps the ids of views that carry no binding tag to their slots 11-23 in the 24-entry
     * bindings array. Slots 0-10 hold the tagged views read in the constructor.
     */
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();

    static {
        sViewIdToIndex.put(R.id.fragment_offer_loading_placeholder_1, 11);
        sViewIdToIndex.put(R.id.fragment_offer_loading_placeholder_2, 12);
        sViewIdToIndex.put(R.id.fragment_offer_loading_placeholder_3, 13);
        sViewIdToIndex.put(R.id.fragment_offer_cells, 14);
        sViewIdToIndex.put(R.id.list_item_offer_car_img, 15);
        sViewIdToIndex.put(R.id.fragment_offer_offer_actions_separator, 16);
        sViewIdToIndex.put(R.id.fragment_offer_offer_info_booking_space, 17);
        sViewIdToIndex.put(R.id.fragment_offer_booking_action_space, 18);
        sViewIdToIndex.put(R.id.fragment_offer_dismiss_button, 19);
        sViewIdToIndex.put(R.id.fragment_offer_add_favourite_button, 20);
        sViewIdToIndex.put(R.id.fragment_offer_cancel_button, 21);
        sViewIdToIndex.put(R.id.fragment_offer_confirm_button, 22);
        sViewIdToIndex.put(R.id.fragment_offer_pay_with_card_button, 23);
    }

    /**
     * Slot 0 of the bindings array; only its tag is cleared here and executeBindings never changes
     * it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Slot 1; executeBindings toggles it between visible and invisible from the view model's
     * content flag.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Slot 10; its visibility follows the view model's loading-placeholder flag.
     */
    public final FrameLayout loadingPlaceholderContainer;
    /**
     * These five buttons come from untagged slots 19-23 and are only exposed as fields:
     * executeBindings never writes to them and their tags are left alone.
     */
    public final Button dismissButton;
    public final Button addFavouriteButton;
    public final Button cancelButton;
    public final Button confirmButton;
    public final Button payWithCardButton;
    // Bits 0-11: the view model's LiveData fields, bit 12: the view model itself
    public long mDirtyFlags;

    /**
     * mapBindings walks the view tree and fills the array: tagged views land in slots 0-10 by
     * their tag, and untagged views with an id listed in sViewIdToIndex land in slots 11-23.
     */
    public FragmentOfferBinding(DataBindingComponent dataBindingComponent, View view) {
        // 24 is the size of the bindings array. It must exceed the highest index used, both in
        // sViewIdToIndex and in the constructor below.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 24, null, sViewIdToIndex));
    }

    private FragmentOfferBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes the superclass the views from slots 2-9 and 11-18; 12 matches the local
        // observable field ids 0-11 that updateLiveDataRegistration and onFieldChange use, one per
        // LiveData read from the view model.
        super(dataBindingComponent, view, 12, (Button) bindings[3], (Button) bindings[9], (Space) bindings[18], (LinearLayout) bindings[14], (RecyclerView) bindings[4], (ConstraintLayout) bindings[2], (Button) bindings[7], (ShimmerView) bindings[11], (ShimmerView) bindings[12], (ShimmerView) bindings[13], (Button) bindings[8], (View) bindings[16], (Space) bindings[17], (Button) bindings[6], (LinearLayout) bindings[5], (ImageView) bindings[15]);
        // This value is overwritten at once by invalidateAll below, which sets only the
        // full-rebind bit.
        this.mDirtyFlags = -1;
        // Removes the binding tag from each view now that mapBindings has resolved it into the
        // array, so the layout's tags do not stay on the views.
        this.bookButton.setTag(null);
        this.priceButton.setTag(null);
        this.offerItemsRecycler.setTag(null);
        this.offerInfoView.setTag(null);
        this.calendarButton.setTag(null);
        this.noteButton.setTag(null);
        this.paymentMethodButton.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.loadingPlaceholderContainer = (FrameLayout) bindings[10];
        this.loadingPlaceholderContainer.setTag(null);
        // Untagged views get no setTag(null) call because they carry no binding tag to remove.
        this.dismissButton = (Button) bindings[19];
        this.addFavouriteButton = (Button) bindings[20];
        this.cancelButton = (Button) bindings[21];
        this.confirmButton = (Button) bindings[22];
        this.payWithCardButton = (Button) bindings[23];
        // Stores this binding on the root view under the data-binding id, where the library looks
        // when asked for the binding of that view.
        view.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        // Schedules the first executeBindings; without it nothing would be shown until the view
        // model is set or a LiveData changes.
        invalidateAll();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        if (8257537 == variableId) {

            setViewModel((OfferViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override
    public void executeBindings() {
        // Each local below receives a default whenever its LiveData was not recomputed, but that
        // default is never applied, because the apply step is guarded by the same mask as the
        // compute step.
        long dirtyFlags;
        Drawable paymentMethodEndIcon;
        int loadingPlaceholderVisibility;
        int offerInfoVisibility;
        int calendarButtonVisibility;
        int bookButtonVisibility;
        SelectedPaymentMethodViewModel selectedPaymentMethodViewModel;
        int loadingVisibility;
        int contentVisibility;
        CharSequence priceText;
        Drawable calendarButtonIcon;
        Drawable noteButtonIcon;
        Drawable paymentMethodIcon;
        String paymentMethodText;
        List offerItems;
        // Snapshots and clears the flags under the lock, then computes outside it, so a LiveData
        // change that arrives during the pass sets a fresh bit and schedules another pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so every step of this pass uses the same view model, even if setViewModel runs
        // in between.
        OfferViewModel offerViewModel = this.viewModel;
        // 16383 covers bits 0-13, and every mask below is a subset of it, so when none of those
        // bits is set the defaults are taken and no view is written.
        if ((dirtyFlags & 16383) != 0) {
            LiveData data;
            // Each mask is one LiveData bit plus bit 12 (view model replaced) and bit 13
            // (invalidateAll): 12289 is 1 + 4096 + 8192, so the offer items are re-read when their
            // LiveData fires, when a new view model is set or on a full rebind.
            if ((dirtyFlags & 12289) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getOfferItems();
                } else {
                    data = null;
                }
                // Registers an observer on the current LiveData under field id 0 and drops the one
                // held before, so a change routes back to onFieldChange case 0; with a null view
                // model the registration is removed.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    offerItems = (List) data.getValue();
                } else {
                    offerItems = null;
                }
            } else {
                offerItems = null;
            }
            if ((dirtyFlags & 12290) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getLoadingPlaceholderVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                // safeUnbox turns a null Boolean into false, so a missing view model, a null
                // LiveData or a null value all count as not visible.
                boolean loadingPlaceholderVisible = ViewDataBinding.safeUnbox((Boolean) (data != null ? data.getValue() : null));
                if ((dirtyFlags & 12290) != 0) {
                    dirtyFlags |= !loadingPlaceholderVisible ? 268435456 : 536870912;
                }
                // 4 is View.INVISIBLE, which keeps the placeholder's space in the layout, while 0
                // is View.VISIBLE; for example a false value yields 4 and the container hides
                // without moving its neighbours.
                if (!loadingPlaceholderVisible) {
                    loadingPlaceholderVisibility = 4;
                } else {
                    loadingPlaceholderVisibility = 0;
                }
            } else {
                loadingPlaceholderVisibility = 0;
            }
            if ((dirtyFlags & 12292) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getOfferInfoVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                boolean offerInfoVisible = ViewDataBinding.safeUnbox((Boolean) (data != null ? data.getValue() : null));
                if ((dirtyFlags & 12292) != 0) {
                    dirtyFlags |= !offerInfoVisible ? 262144 : 524288;
                }
                if (!offerInfoVisible) {
                    offerInfoVisibility = 4;
                } else {
                    offerInfoVisibility = 0;
                }
            } else {
                offerInfoVisibility = 0;
            }
            if ((dirtyFlags & 12296) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getCalendarButtonVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                boolean calendarButtonVisible = ViewDataBinding.safeUnbox((Boolean) (data != null ? data.getValue() : null));
                if ((dirtyFlags & 12296) != 0) {
                    dirtyFlags |= !calendarButtonVisible ? 67108864 : 134217728;
                }
                // Unlike the INVISIBLE cases above, 8 is View.GONE, so a hidden calendar button
                // also gives up its space in the layout.
                if (!calendarButtonVisible) {
                    calendarButtonVisibility = 8;
                } else {
                    calendarButtonVisibility = 0;
                }
            } else {
                calendarButtonVisibility = 0;
            }
            if ((dirtyFlags & 12304) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getBookButtonVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                boolean bookButtonVisible = ViewDataBinding.safeUnbox((Boolean) (data != null ? data.getValue() : null));
                if ((dirtyFlags & 12304) != 0) {
                    dirtyFlags |= !bookButtonVisible ? 1048576 : 2097152;
                }
                if (!bookButtonVisible) {
                    bookButtonVisibility = 8;
                } else {
                    bookButtonVisibility = 0;
                }
            } else {
                bookButtonVisibility = 0;
            }
            if ((dirtyFlags & 12320) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getLoadingVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                boolean loadingVisible = ViewDataBinding.safeUnbox((Boolean) (data != null ? data.getValue() : null));
                if ((dirtyFlags & 12320) != 0) {
                    dirtyFlags |= !loadingVisible ? 4194304 : 8388608;
                }
                if (!loadingVisible) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 12352) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getContentVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                boolean contentVisible = ViewDataBinding.safeUnbox((Boolean) (data != null ? data.getValue() : null));
                if ((dirtyFlags & 12352) != 0) {
                    dirtyFlags |= !contentVisible ? 16777216 : 33554432;
                }
                // The content uses INVISIBLE (4) rather than GONE, so the content layout keeps its
                // size while hidden.
                if (!contentVisible) {
                    contentVisibility = 4;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }
            if ((dirtyFlags & 12416) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getNoteAdded();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                boolean noteAdded = ViewDataBinding.safeUnbox((Boolean) (data != null ? data.getValue() : null));
                if ((dirtyFlags & 12416) != 0) {
                    dirtyFlags |= !noteAdded ? 65536 : 131072;
                }
                // The icon follows the note flag, with false (including a null value) showing
                // ic_note_add. It is resolved through the note button's own context, so the
                // button's theme is applied to it.
                if (!noteAdded) {
                    noteButtonIcon = AppCompatResources.getDrawable(this.noteButton.getContext(), R.drawable.ic_note_add);
                } else {
                    noteButtonIcon = AppCompatResources.getDrawable(this.noteButton.getContext(), R.drawable.ic_note_added);
                }
            } else {
                noteButtonIcon = null;
            }
            if ((dirtyFlags & 12544) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getSelectedPaymentMethod();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    selectedPaymentMethodViewModel = (SelectedPaymentMethodViewModel) data.getValue();
                } else {
                    selectedPaymentMethodViewModel = null;
                }
                // The icon and the text both come from one SelectedPaymentMethodViewModel, so a
                // null selection clears both of them together on the payment-method button.
                if (selectedPaymentMethodViewModel != null) {
                    paymentMethodIcon = selectedPaymentMethodViewModel.getIcon();
                    paymentMethodText = selectedPaymentMethodViewModel.getText();
                } else {
                    paymentMethodText = null;
                    paymentMethodIcon = null;
                }
            } else {
                paymentMethodText = null;
                paymentMethodIcon = null;
            }
            if ((dirtyFlags & 12800) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getPriceText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                if (data != null) {
                    priceText = (CharSequence) data.getValue();
                } else {
                    priceText = null;
                }
            } else {
                priceText = null;
            }
            if ((dirtyFlags & 13312) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getPaymentMethodEndIcon();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    paymentMethodEndIcon = (Drawable) data.getValue();
                } else {
                    paymentMethodEndIcon = null;
                }
            } else {
                paymentMethodEndIcon = null;
            }
            // 14336 is bit 11 plus bits 12 and 13, and the calendar icon follows the same
            // add/added pattern as the note icon.
            if ((dirtyFlags & 14336) != 0) {
                if (offerViewModel != null) {
                    data = offerViewModel.getCalendarAdded();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                boolean calendarAdded = ViewDataBinding.safeUnbox((Boolean) (data != null ? data.getValue() : null));
                if ((dirtyFlags & 14336) != 0) {
                    dirtyFlags |= !calendarAdded ? 16384 : 32768;
                }
                if (!calendarAdded) {
                    calendarButtonIcon = AppCompatResources.getDrawable(this.calendarButton.getContext(), R.drawable.ic_calendar_add);
                } else {
                    calendarButtonIcon = AppCompatResources.getDrawable(this.calendarButton.getContext(), R.drawable.ic_calendar_added);
                }
            } else {
                calendarButtonIcon = null;
            }
        } else {
            // Reached only when none of bits 0-13 is set; every apply block below is then skipped,
            // so these defaults never reach a view.
            paymentMethodText = null;
            priceText = null;
            paymentMethodEndIcon = null;
            calendarButtonIcon = null;
            paymentMethodIcon = null;
            calendarButtonVisibility = 0;
            bookButtonVisibility = 0;
            noteButtonIcon = null;
            loadingVisibility = 0;
            offerInfoVisibility = 0;
            loadingPlaceholderVisibility = 0;
            contentVisibility = 0;
            offerItems = null;
        }
        // The apply steps reuse the compute masks one for one, so a view is written only when its
        // own value was recomputed in this pass.
        if ((dirtyFlags & 12304) != 0) {
            this.bookButton.setVisibility(bookButtonVisibility);
        }
        if ((dirtyFlags & 12800) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceButton, priceText);
        }
        // The list itself is not handed to the adapter here; a non-null list only makes an
        // existing adapter redraw all its rows, and a null list or a missing adapter leaves the
        // recycler untouched.
        if ((dirtyFlags & 12289) != 0) {
            RecyclerView recyclerView = this.offerItemsRecycler;
            if (offerItems != null) {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if ((dirtyFlags & 12292) != 0) {
            this.offerInfoView.setVisibility(offerInfoVisibility);
        }
        if ((dirtyFlags & 14336) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.calendarButton, calendarButtonIcon);
        }
        if ((dirtyFlags & 12296) != 0) {
            this.calendarButton.setVisibility(calendarButtonVisibility);
        }
        if ((dirtyFlags & 12416) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.noteButton, noteButtonIcon);
        }
        if ((dirtyFlags & 12544) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.paymentMethodButton, paymentMethodIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentMethodButton, paymentMethodText);
        }
        if ((dirtyFlags & 13312) != 0) {
            // Replaces only the end drawable, keeping the other relative compound drawables
            TextView textView = this.paymentMethodButton;
            // setCompoundDrawablesRelative draws each drawable with the bounds it already has, so
            // the intrinsic size is set first; without it the icon could be drawn with empty
            // bounds.
            if (paymentMethodEndIcon != null) paymentMethodEndIcon.setBounds(0, 0, paymentMethodEndIcon.getIntrinsicWidth(), paymentMethodEndIcon.getIntrinsicHeight());
            // Slots 0-3 are start, top, end and bottom; slot 2 is replaced and the start icon set
            // by the payment-method block above is kept.
            Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
            textView.setCompoundDrawablesRelative(compoundDrawablesRelative[0], compoundDrawablesRelative[1], paymentMethodEndIcon,
                    compoundDrawablesRelative[3]);
        }
        if ((dirtyFlags & 12320) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 12352) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 12290) != 0) {
            this.loadingPlaceholderContainer.setVisibility(loadingPlaceholderVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; bits are cleared only at the start of executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs bit 13 (8192), which every mask includes, so the next pass
            // recomputes everything; for example 8192 & 12289 is non-zero, so the offer items are
            // re-read.
            this.mDirtyFlags = 8192;
        }
        // Asks the library to schedule executeBindings instead of running it in place.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        // localFieldId is the id given to updateLiveDataRegistration, and case N sets bit N (1 <<
        // N), the bit that executeBindings tests for that LiveData. Returning true lets the
        // library request a rebind.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                // Only field id 0, which covers the whole LiveData value, marks the bit; any other
                // id returns false and schedules nothing.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 9: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 512;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 10: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 11: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2048;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // Field ids above 11 are never registered by this binding, so they report no change.
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(OfferViewModel offerViewModel) {
        this.viewModel = offerViewModel;
        synchronized (this) {
            // Bit 12 (4096) is part of every mask, so the next pass re-reads and re-registers all
            // twelve LiveData of the new model; the observers of the old model are replaced during
            // that pass.
            this.mDirtyFlags |= 4096;
        }
        // Tells observers of this binding that the view-model variable changed, using the same id
        // setVariable accepts, before the rebind is scheduled.
        notifyPropertyChanged(8257537);
        requestRebind();
    }
}
