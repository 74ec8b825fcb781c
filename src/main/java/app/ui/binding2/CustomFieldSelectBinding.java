/*
 * Two-way binds a select field to its view model's input LiveData. bindValues runs on each rebind:
 * it sets the label and hint and registers the input LiveData in local slot 0 through value(), so
 * a change of the input rebinds the row. A text watcher on the field writes each edit back into
 * the same LiveData. Both directions compare the values before writing, which keeps an edit from
 * being echoed back and forth.
 */
package app.ui.binding2;

import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.booking.customfield.CustomFieldSelectViewModel;
import app.common.SimpleTextWatcher;
import app.ui.binding.LiveDataBindingBase;
import com.crossstreetcars.passengerapp.booking.R;

/**
 * A custom field's row: its label, and its select field two-way bound to the field's input.
 */
public class CustomFieldSelectBinding extends LiveDataBindingBase {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_item_custom_field_select_label, 1);
        sViewsWithIds.put(R.id.list_item_custom_field_select_input, 2);
    }
    @NonNull
    public final TextView label;
    @NonNull
    public final AutoCompleteTextView dropdown;
    @Nullable
    private CustomFieldSelectViewModel mViewModel;

    public CustomFieldSelectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CustomFieldSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved: slot 0 holds the input LiveData. ViewDataBinding only
        // observes LiveData once a lifecycle owner is set on the binding.
        super(bindingComponent, root, 1);
        this.label = (TextView) bindings[1];
        this.dropdown = (AutoCompleteTextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // The watcher is added before any view model exists and checks mViewModel on each call, so
        // text typed or set before setViewModel is not written anywhere.
        this.dropdown.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // Example: the user types "ab", so the input becomes "ab" and a rebind follows.
                // bindValues then finds equal text and skips setText. Likewise, text set by
                // bindValues equals the LiveData value, so it is not written back.
                if (mViewModel != null && s != null && !TextUtils.equals(s, mViewModel.getInput().getValue())) {
                    mViewModel.getInput().setValue(s.toString());
                }
            }
        });
        // The tag key comes from the app module's R, while the view ids come from the booking
        // module's R.
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((CustomFieldSelectViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CustomFieldSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public CustomFieldSelectViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        CustomFieldSelectViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        label.setText(viewModel.getLabel());
        dropdown.setHint(viewModel.getHintText());
        // Reading through value() registers slot 0 again on each pass, so replacing the view model
        // moves observation to the new input LiveData.
        String text = value(0, viewModel.getInput());
        // Setting the text only when it differs keeps the cursor from being reset by a rebind that
        // carries the text the user just typed.
        if (!TextUtils.equals(text, dropdown.getText())) {
            dropdown.setText(text);
        }
    }
}
