/*
 * Two-way binds a text field to its view model's input LiveData. On each rebind, bindValues sets
 * the label and hint and reads the input through value(), which registers it in local slot 0, so
 * any change of that LiveData rebinds the row. A text watcher sends each edit back into the
 * LiveData. Each side writes only when the value differs, so an edit does not bounce between the
 * field and the view model.
 */
package app.ui.binding2;

import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.booking.customfield.CustomFieldTextViewModel;
import app.common.SimpleTextWatcher;
import app.ui.binding.LiveDataBindingBase;
import com.crossstreetcars.passengerapp.booking.R;

/**
 * A custom field's row: its label, and its text field two-way bound to the field's input.
 */
public class CustomFieldTextBinding extends LiveDataBindingBase {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_item_custom_field_text_label, 1);
        sViewsWithIds.put(R.id.list_item_custom_field_text_input, 2);
    }
    @NonNull
    public final TextView label;
    @NonNull
    public final EditText input;
    @Nullable
    private CustomFieldTextViewModel mViewModel;

    public CustomFieldTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CustomFieldTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the only local field and is taken by the input LiveData. Changes are delivered
        // only after a lifecycle owner is set on the binding.
        super(bindingComponent, root, 1);
        this.label = (TextView) bindings[1];
        this.input = (EditText) bindings[2];
        ((View) bindings[0]).setTag(null);
        // The watcher is attached once for the binding's lifetime and reads mViewModel on each
        // call, so after setViewModel edits go to the new view model's input.
        this.input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // Example: the LiveData holds "abc" and bindValues sets "abc". The watcher sees
                // equal text and does not write, so the rebind does not feed its own text back.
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
            setViewModel((CustomFieldTextViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CustomFieldTextViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public CustomFieldTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        CustomFieldTextViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        label.setText(viewModel.getLabel());
        input.setHint(viewModel.getHintText());
        // value() moves the slot 0 registration to whichever input LiveData the current view model
        // returns.
        String text = value(0, viewModel.getInput());
        // Comparing first leaves the field untouched when the rebind was caused by the user's own
        // typing, so the cursor and selection stay put.
        if (!TextUtils.equals(text, input.getText())) {
            input.setText(text);
        }
    }
}
