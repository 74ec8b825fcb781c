/*
 * Binds a ConfirmFavouriteViewModel to the favourite confirm screen in both directions. Inward,
 * bindValues writes the title, icon, subtitle, name text, error text, error visibility and the
 * name field's enabled state. Each value is read through value(index, ...) with indexes 0 to 6,
 * matching the seven observed fields given to the base constructor. Outward, the nameChanged
 * listener copies the name field's text back into displayName. It is attached once, on the first
 * bindValues run that has a view model, and mNameListenerSet records that it is attached.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.crossstreetcars.passengerapp.R;

import f.a.a.a.favourites.confirm.ui.ConfirmFavouriteViewModel;

/**
 * The confirm screen of a new favourite: title, icon and address from the view model, the name
 * bound both ways, its error shown while the view model says so; home and work keep their names.
 */
public class FragmentConfirmFavouriteBinding extends LiveDataBindingBase {

    /**
     * Ids to slots: toolbar 1, icon 2, subtitle 3, name field 4, error text 5; slot 0 is the root,
     * found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_confirm_favourite_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_confirm_favourite_icon, 2);
        sViewsWithIds.put(R.id.fragment_confirm_favourite_subtitle, 3);
        sViewsWithIds.put(R.id.fragment_confirm_favourite_text, 4);
        sViewsWithIds.put(R.id.fragment_confirm_favourite_name_error, 5);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar fragmentConfirmFavouriteToolbar;
    @NonNull
    public final android.widget.ImageView fragmentConfirmFavouriteIcon;
    @NonNull
    public final android.widget.TextView fragmentConfirmFavouriteSubtitle;
    @NonNull
    public final android.widget.EditText fragmentConfirmFavouriteText;
    @NonNull
    public final android.widget.TextView fragmentConfirmFavouriteNameError;
    // variables
    @Nullable
    private ConfirmFavouriteViewModel mViewModel;
    /**
     * Set the first time bindValues runs with a view model, so the text watcher is installed once
     * and not on every rebind.
     */
    private boolean mNameListenerSet;
    /**
     * Reads mViewModel at each edit and writes the field's text into displayName; edits made while
     * no view model is set are dropped.
     */
    private final InverseBindingListener nameChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.displayName.getValue()
            ConfirmFavouriteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getDisplayName().setValue(TextViewBindingAdapter.getTextString(fragmentConfirmFavouriteText));
            }
        }
    };

    public FragmentConfirmFavouriteBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentConfirmFavouriteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field each: title, icon, subtitle, displayName, nameError, nameErrorVisible, isCustom.
        super(bindingComponent, root, 7);
        this.fragmentConfirmFavouriteToolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentConfirmFavouriteIcon = (android.widget.ImageView) bindings[2];
        this.fragmentConfirmFavouriteSubtitle = (android.widget.TextView) bindings[3];
        this.fragmentConfirmFavouriteText = (android.widget.EditText) bindings[4];
        this.fragmentConfirmFavouriteNameError = (android.widget.TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            setViewModel((ConfirmFavouriteViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ConfirmFavouriteViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public ConfirmFavouriteViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        ConfirmFavouriteViewModel viewModel = mViewModel;
        // A null view model sets nothing and leaves the watcher uninstalled, so edits before a
        // model arrives do not reach any displayName.
        if (viewModel == null) {
            return;
        }
        fragmentConfirmFavouriteToolbar.setTitle(value(0, viewModel.getTitle()));
        fragmentConfirmFavouriteIcon.setImageDrawable(value(1, viewModel.getIcon()));
        fragmentConfirmFavouriteSubtitle.setText(value(2, viewModel.getSubtitle()));
        TextViewBindingAdapter.setText(fragmentConfirmFavouriteText, value(3, viewModel.getDisplayName()));
        fragmentConfirmFavouriteNameError.setText(value(4, viewModel.getNameError()));
        // The error shows only when nameErrorVisible holds exactly TRUE; null and false both hide
        // it.
        fragmentConfirmFavouriteNameError.setVisibility(Boolean.TRUE.equals(value(5, viewModel.getNameErrorVisible())) ? View.VISIBLE : View.GONE);
        // Same rule for editing: the name field is enabled only when isCustom is TRUE, and a null
        // value disables it.
        fragmentConfirmFavouriteText.setEnabled(Boolean.TRUE.equals(value(6, viewModel.isCustom())));
        if (!mNameListenerSet) {
            mNameListenerSet = true;
            // Only the after-change inverse listener is passed; the before, on and after text
            // callbacks are null.
            TextViewBindingAdapter.setTextWatcher(fragmentConfirmFavouriteText, null, null, null, nameChanged);
        }
    }
}
