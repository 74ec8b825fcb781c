/*
 * Binds the tip screen through LiveDataBindingBase. Each pass reads four LiveData values of the
 * view model through slots 0 to 3 and puts them into the icon, title, description and amount
 * field. The toolbar, type selector and its anchor are found by id and exposed as fields, but
 * nothing here writes to them. The amount field is bound one way only; no listener copies typed
 * text back to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * The tip screen: icon, title and description from the view model, the tip type selector with its
 * popup anchor, and the amount field showing the view model's amount text.
 */
public class FragmentSetTipBinding extends LiveDataBindingBase {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_set_tip_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_set_tip_icon, 2);
        sViewsWithIds.put(R.id.fragment_set_tip_title, 3);
        sViewsWithIds.put(R.id.fragment_set_tip_description, 4);
        sViewsWithIds.put(R.id.fragment_set_tip_type_selection, 5);
        sViewsWithIds.put(R.id.fragment_set_tip_type_anchor, 6);
        sViewsWithIds.put(R.id.fragment_set_tip_entered_tip, 7);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar fragmentSetTipToolbar;
    @NonNull
    public final android.widget.ImageView fragmentSetTipIcon;
    @NonNull
    public final android.widget.TextView fragmentSetTipTitle;
    @NonNull
    public final android.widget.TextView fragmentSetTipDescription;
    @NonNull
    public final android.widget.TextView fragmentSetTipTypeSelection;
    @NonNull
    public final android.view.View fragmentSetTipTypeAnchor;
    @NonNull
    public final android.widget.EditText fragmentSetTipEnteredTip;
    // variables
    @Nullable
    private app.tips.settip.SetTipViewModel mViewModel;

    public FragmentSetTipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in 0 and the seven id-mapped views in 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentSetTipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here equals the count of value slots, 0 to 3, that bindValues reads.
        super(bindingComponent, root, 4);
        this.fragmentSetTipToolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentSetTipIcon = (android.widget.ImageView) bindings[2];
        this.fragmentSetTipTitle = (android.widget.TextView) bindings[3];
        this.fragmentSetTipDescription = (android.widget.TextView) bindings[4];
        this.fragmentSetTipTypeSelection = (android.widget.TextView) bindings[5];
        this.fragmentSetTipTypeAnchor = (android.view.View) bindings[6];
        this.fragmentSetTipEnteredTip = (android.widget.EditText) bindings[7];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((app.tips.settip.SetTipViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable app.tips.settip.SetTipViewModel viewModel) {
        // The view model is stored, the change announced under variable id 4 and a pass requested;
        // the next bindValues reads from it.
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public app.tips.settip.SetTipViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.tips.settip.SetTipViewModel viewModel = mViewModel;
        // With no view model the views keep their current content.
        if (viewModel == null) {
            return;
        }
        fragmentSetTipIcon.setImageDrawable(value(0, viewModel.getIcon()));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(fragmentSetTipTitle, value(1, viewModel.getTitleText()));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(fragmentSetTipDescription, value(2, viewModel.getDescriptionText()));
        // The amount text is written on each pass; TextViewBindingAdapter.setText skips it when
        // unchanged, so an identical value leaves the field's text untouched.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(fragmentSetTipEnteredTip, value(3, viewModel.getAmountText()));
    }
}
