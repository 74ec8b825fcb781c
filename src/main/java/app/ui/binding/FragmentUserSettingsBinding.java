/*
 * Binds the settings layout to a UserSettingsViewModel through the LiveDataBindingBase hooks. The
 * constructor finds the toolbar and the list and schedules a first pass. setViewModel stores the
 * model and requests a rebind. bindValues then hands the favourites state, read through the single
 * observed slot, to notifyChanged together with the list.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crossstreetcars.passengerapp.R;

/**
 * The settings screen: the favourites list under a toolbar, redrawn whenever the view model's
 * favourites change.
 */
public class FragmentUserSettingsBinding extends LiveDataBindingBase {

    /**
     * Slot 0 is the root, so the toolbar and the list take slots 1 and 2, and mapBindings is asked
     * for 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_user_settings_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_user_settings_favourites_list, 2);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentUserSettingsFavouritesList;
    // variables
    @Nullable
    private app.settings.favourites.viewmodel.impl.UserSettingsViewModel mViewModel;

    public FragmentUserSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentUserSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slot, matching the index 0 used in bindValues.
        super(bindingComponent, root, 1);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.fragmentUserSettingsFavouritesList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the binding be looked up later from its view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            // A value of another type fails this cast with ClassCastException. Any other id
            // returns false.
            setViewModel((app.settings.favourites.viewmodel.impl.UserSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable app.settings.favourites.viewmodel.impl.UserSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public app.settings.favourites.viewmodel.impl.UserSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        app.settings.favourites.viewmodel.impl.UserSettingsViewModel viewModel = mViewModel;
        // No model means no pass, so the list keeps what it last received.
        if (viewModel == null) {
            return;
        }
        notifyChanged(fragmentUserSettingsFavouritesList, value(0, viewModel.getFavouritesState()));
    }
}
