/*
 * Shows and edits one favourite, fed by two view models that are set on their own. The edit view
 * model drives the toolbar title, whether the name can be edited, and the error text. The flow
 * view model's current favourite supplies the name and address text. Each bindValues pass reads
 * these through value(n, ...), with n the observed field index from the constructor's list. On the
 * first pass a text watcher is attached that writes every later edit of the name field back into
 * that same favourite object.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belronex.core.domain.model.favourites.DomainFavourite;
import com.crossstreetcars.passengerapp.R;

import app.favourites.editfavourite.EditFavouriteViewModel;
import app.favourites.flow.FavouriteBaseViewModel;

/**
 * The edit screen of a favourite: its name is written into the flow's favourite as it is typed,
 * its address shown; the title, the name's error and whether the name may change come from the
 * edit view model.
 */
public class FragmentEditFavouriteBinding extends LiveDataBindingBase {

    /**
     * Maps each named view's id to its slot in the array that mapBindings returns. Slot 0 is the
     * layout's root, so six named views need the 7 slots the constructor asks for.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_edit_favourite_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_edit_favourite_name_text, 2);
        sViewsWithIds.put(R.id.fragment_edit_favourite_name_clear, 3);
        sViewsWithIds.put(R.id.fragment_edit_favourite_name_error, 4);
        sViewsWithIds.put(R.id.fragment_edit_favourite_address, 5);
        sViewsWithIds.put(R.id.fragment_edit_favourite_delete_button, 6);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar fragmentEditFavouriteToolbar;
    @NonNull
    public final android.widget.EditText fragmentEditFavouriteNameText;
    @NonNull
    public final android.widget.ImageView fragmentEditFavouriteNameClear;
    @NonNull
    public final android.widget.TextView fragmentEditFavouriteNameError;
    @NonNull
    public final android.widget.TextView fragmentEditFavouriteAddress;
    @NonNull
    public final android.widget.Button fragmentEditFavouriteDeleteButton;
    // variables
    @Nullable
    private EditFavouriteViewModel mEditFavouriteViewModel;
    @Nullable
    private FavouriteBaseViewModel mFavouriteViewModel;
    /**
     * False until the first bindValues pass, which sets it and attaches the text watcher, so the
     * watcher is added only once however often the binding reruns.
     */
    private boolean mNameListenerSet;
    /**
     * Runs when the name field's text changes. It reads the favourite the flow view model holds at
     * that moment and writes the field's text into its name. If no flow view model or no favourite
     * is set, the text is dropped.
     */
    private final InverseBindingListener nameChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of favouriteViewModel.favourites.getValue().getName()
            DomainFavourite favourite = mFavouriteViewModel == null ? null : mFavouriteViewModel.getFavourites().getValue();
            if (favourite != null) {
                favourite.setName(TextViewBindingAdapter.getTextString(fragmentEditFavouriteNameText));
            }
        }
    };

    public FragmentEditFavouriteBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * Casts each slot to its view in the order given by sViewsWithIds; slot 0 is only untagged,
     * not kept.
     */
    private FragmentEditFavouriteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field each: title, favourites, isNameFixed, isNameValid, nameErrorText, isLoading.
        super(bindingComponent, root, 6);
        this.fragmentEditFavouriteToolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentEditFavouriteNameText = (android.widget.EditText) bindings[2];
        this.fragmentEditFavouriteNameClear = (android.widget.ImageView) bindings[3];
        this.fragmentEditFavouriteNameError = (android.widget.TextView) bindings[4];
        this.fragmentEditFavouriteAddress = (android.widget.TextView) bindings[5];
        this.fragmentEditFavouriteDeleteButton = (android.widget.Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root under the data binding tag, so it can be found again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bindValues pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted by id, so the two view models can be set only through the typed
        // setters below.
        return false;
    }

    /**
     * Passing null leaves the title, the name field's enabled state and the error views as they
     * were, because bindValues skips that whole block.
     */
    public void setEditFavouriteViewModel(@Nullable EditFavouriteViewModel viewModel) {
        this.mEditFavouriteViewModel = viewModel;
        super.requestRebind();
    }

    @Nullable
    public EditFavouriteViewModel getEditFavouriteViewModel() {
        return mEditFavouriteViewModel;
    }

    /**
     * This favourite supplies the name and address, and it is also the object the name listener
     * writes into.
     */
    public void setFavouriteViewModel(@Nullable FavouriteBaseViewModel viewModel) {
        this.mFavouriteViewModel = viewModel;
        super.requestRebind();
    }

    @Nullable
    public FavouriteBaseViewModel getFavouriteViewModel() {
        return mFavouriteViewModel;
    }

    @Override
    protected void bindValues() {
        // Observed field indexes used below: 0 title, 1 favourites, 2 isNameFixed, 3 isNameValid,
        // 4 nameErrorText, 5 isLoading.
        EditFavouriteViewModel edit = mEditFavouriteViewModel;
        if (edit != null) {
            fragmentEditFavouriteToolbar.setTitle(value(0, edit.getTitle()));
            // The field stays enabled unless isNameFixed is exactly TRUE, so a null value counts
            // as not fixed.
            fragmentEditFavouriteNameText.setEnabled(!Boolean.TRUE.equals(value(2, edit.isNameFixed())));
            fragmentEditFavouriteNameClear.setVisibility(Boolean.TRUE.equals(value(3, edit.isNameValid())) ? View.VISIBLE : View.GONE);
            fragmentEditFavouriteNameError.setText(value(4, edit.getNameErrorText()));
            fragmentEditFavouriteNameError.setVisibility(Boolean.TRUE.equals(value(5, edit.isLoading())) ? View.VISIBLE : View.GONE);
        }
        FavouriteBaseViewModel flow = mFavouriteViewModel;
        // With no flow view model, index 1 is not read at all. A null favourite leaves the name
        // and address views untouched.
        DomainFavourite favourite = flow == null ? null : value(1, flow.getFavourites());
        if (favourite != null) {
            TextViewBindingAdapter.setText(fragmentEditFavouriteNameText, favourite.getName());
            fragmentEditFavouriteAddress.setText(favourite.getAddress().getDescription());
        }
        // On the first pass the name text is set above before the watcher exists, so that initial
        // text is not written back into the favourite.
        if (!mNameListenerSet) {
            mNameListenerSet = true;
            TextViewBindingAdapter.setTextWatcher(fragmentEditFavouriteNameText, null, null, null, nameChanged);
        }
    }
}
