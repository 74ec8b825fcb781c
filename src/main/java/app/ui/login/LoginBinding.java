/*
 * Binds a login view model's LiveData to the layout's title text and two progress buttons. Each
 * LiveData has an observer slot (0–4) and a dirty bit. A value change sets its bit, setViewModel
 * and invalidateAll set bits covering everything, and executeBindings later clears the flags and
 * pushes only the dirty values into the views. The flags are touched by both observer callbacks
 * and the binding pass, so they are read and written inside synchronized blocks.
 */
package app.ui.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.dialog.ButtonState;
import app.login.presentation.LoginViewModel;

import com.crossstreetcars.passengerapp.login.R;
import com.belronex.passengerapp.presentation.ProgressButton;

public class LoginBinding extends BaseLoginBinding {
    /**
     * Maps the ids of views that have no binding tags to their slots 4–8 in the array filled by
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The bit layout is 1 title, 2 primary visibility, 4 secondary visibility, 8 secondary state,
     * 16 primary state, 32 view model replaced and 64 full invalidation. The value starts with all
     * bits set, and the constructor then narrows it to 64.
     */
    public long mDirtyFlags = -1;
    public final TextView mboundView1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.activity_login_primary_background, 4);
        sViewsWithIds.put(R.id.activity_login_secondary_background, 5);
        sViewsWithIds.put(R.id.activity_login_bottom_sheet_top_curve, 6);
        sViewsWithIds.put(R.id.activity_login_secondary_btn_background, 7);
        sViewsWithIds.put(R.id.activity_login_progress_guideline, 8);
    }

    public LoginBinding(DataBindingComponent dataBindingComponent, View view) {
        // The array has nine slots. Indices 0–3 are the root motion layout, the title text and the
        // two progress buttons; indices 4–8 come from the id table above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the base binding.
    private LoginBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 5 is the number of observed local fields, matching registration slots 0–4 in
        // executeBindings. Array index 3 becomes the primary button and index 2 the secondary
        // sheet button.
        super(dataBindingComponent, view, 5, (ProgressButton) bindings[3], (ImageView) bindings[6], (MotionLayout) bindings[0], (FrameLayout) bindings[4], (Guideline) bindings[8], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (ProgressButton) bindings[2]);
        this.activityLoginPrimaryBtn.setTag(null);
        this.motionLayout.setTag(null);
        this.activityLoginSecondarySheetBtn.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be recovered
        // from that view later.
        view.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        int i;
        int i2;
        ButtonState buttonState;
        ButtonState buttonState2;
        String str2;
        // Taking and clearing the flags in one locked step means a change arriving during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoginViewModel loginViewModel = this.mViewModel;
        // 0x7f covers all seven bits. Each inner mask combines one LiveData bit with 32 and 64, so
        // a new view model or a full invalidation re-reads every value. Example: if only the
        // primary visibility changes, j is 2, so only the 0x62 branch and its setVisibility below
        // run.
        if ((0x7fL & j) != 0) {
            if ((j & 0x61L) != 0) {
                LiveData titleText = loginViewModel != null ? loginViewModel.getWelcomeTitle() : null;
                // Registers slot 0 on the current LiveData, or drops the old observer when it is
                // null, so later title changes reach onFieldChange with slot 0.
                updateLiveDataRegistration(0, titleText);
                str2 = titleText != null ? (String) titleText.getValue() : null;
            } else {
                str2 = null;
            }
            long primaryVisibleDirty = j & 0x62L;
            if (primaryVisibleDirty != 0) {
                LiveData primaryButtonVisible = loginViewModel != null ? loginViewModel.getPersonalButtonEnabled() : null;
                updateLiveDataRegistration(1, primaryButtonVisible);
                // safeUnbox turns a null Boolean into false, so a missing view model or unset
                // value hides the button. Here 8 is View.GONE and 0 is View.VISIBLE.
                boolean z = safeUnbox(primaryButtonVisible != null ? (Boolean) primaryButtonVisible.getValue() : null);
                if (primaryVisibleDirty != 0) {
                    j |= z ? 1024L : 512L;
                }
                i = z ? 0 : 8;
            } else {
                i = 0;
            }
            long secondaryVisibleDirty = j & 0x64L;
            if (secondaryVisibleDirty != 0) {
                LiveData secondaryButtonVisible = loginViewModel != null ? loginViewModel.getBusinessButtonEnabled() : null;
                updateLiveDataRegistration(2, secondaryButtonVisible);
                boolean z = safeUnbox(secondaryButtonVisible != null ? (Boolean) secondaryButtonVisible.getValue() : null);
                if (secondaryVisibleDirty != 0) {
                    j |= z ? 256L : 128L;
                }
                i2 = z ? 0 : 8;
            } else {
                i2 = 0;
            }
            if ((j & 0x68L) != 0) {
                LiveData secondaryButtonState = loginViewModel != null ? loginViewModel.getBusinessButton() : null;
                updateLiveDataRegistration(3, secondaryButtonState);
                buttonState = secondaryButtonState != null ? (ButtonState) secondaryButtonState.getValue() : null;
            } else {
                buttonState = null;
            }
            if ((j & 0x70L) != 0) {
                LiveData primaryButtonState = loginViewModel != null ? loginViewModel.getPersonalButton() : null;
                updateLiveDataRegistration(4, primaryButtonState);
                buttonState2 = primaryButtonState != null ? (ButtonState) primaryButtonState.getValue() : null;
            } else {
                buttonState2 = null;
            }
        } else {
            str2 = null;
            buttonState = null;
            i2 = 0;
            i = 0;
            buttonState2 = null;
        }
        // Views are written only for dirty bits, so an unchanged button keeps its current
        // visibility and state.
        if ((j & 0x62L) != 0) {
            this.activityLoginPrimaryBtn.setVisibility(i);
        }
        if ((0x70L & j) != 0) {
            this.activityLoginPrimaryBtn.setProgressState(buttonState2);
        }
        if ((0x64L & j) != 0) {
            this.activityLoginSecondarySheetBtn.setVisibility(i2);
        }
        if ((0x68L & j) != 0) {
            this.activityLoginSecondarySheetBtn.setProgressState(buttonState);
        }
        if ((j & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, str2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them; bit 64 alone is enough, because
            // every mask in executeBindings includes it.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeTitleText((MutableLiveData) obj, i2);
        }
        if (i == 1) {
            return onChangePrimaryButtonVisible((MutableLiveData) obj, i2);
        }
        if (i == 2) {
            return onChangeSecondaryButtonVisible((MutableLiveData) obj, i2);
        }
        if (i == 3) {
            return onChangeSecondaryButtonState((MediatorLiveData) obj, i2);
        }
        if (i != 4) {
            return false;
        }
        return onChangePrimaryButtonState((MediatorLiveData) obj, i2);
    }

    private boolean onChangeTitleText(MutableLiveData liveData, int i) {
        // Only field id 0, a change of the whole value, marks the title dirty. Returning true
        // tells the base class that a rebind is needed.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangePrimaryButtonVisible(MutableLiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSecondaryButtonVisible(MutableLiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSecondaryButtonState(MediatorLiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangePrimaryButtonState(MediatorLiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(LoginViewModel loginViewModel) {
        this.mViewModel = loginViewModel;
        synchronized (this) {
            // Bit 32 makes the next pass re-read and re-register all five LiveData of the new
            // model.
            this.mDirtyFlags |= 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted as long as the value is a LoginViewModel. A null or any
        // other type returns false and leaves the binding unchanged.
        if (!(variable instanceof LoginViewModel)) return false;
        setViewModel((LoginViewModel) variable);
        return true;
    }
}
