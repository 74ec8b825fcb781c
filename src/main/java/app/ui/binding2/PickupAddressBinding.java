/*
 * Binds a PickupAddressViewModel, and the AddressViewModel it exposes, to a search screen: two
 * search items, a results list, a scroll view, header and footer frames, a loading bar and a group
 * of views shown together. Setting the view model, a full invalidation or a change in any of eight
 * observed LiveData sets one low bit of mDirtyFlags and requests a rebind. executeBindings
 * snapshots those bits, reads each LiveData whose mask matches and records each Boolean outcome as
 * a higher bit in its local copy. Those outcome bits decide when the content mode or a second
 * value must be read before visibilities are combined, and each view is written only when its own
 * input mask is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.presentation.address.AddressViewModel;
import app.booking.pickupaddress.PickupAddressViewModel;

import com.crossstreetcars.passengerapp.booking.R;
import com.google.android.material.card.MaterialCardView;
import com.belronex.core.domain.model.address.DomainAddress;
import com.belronex.core.presentation.AddressFieldType;
import com.belronex.passengerapp.presentation.SearchItemView;

import java.util.List;

public class PickupAddressBinding extends SearchScreenBinding {
    /**
     * The six views found by id take slots 12 to 17 of the bindings array; slots 0 to 11 are
     * filled by mapBindings from the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final NestedScrollView mboundView0;
    /**
     * Low bits mark changed inputs: 0x1 loading, 0x2 isGoogle, 0x4 content mode, 0x8 pickup
     * address, 0x10 suggestions, 0x20 destination address, 0x40 footer, 0x80 header, 0x100 view
     * model set, 0x200 full invalidation, so 0x3ff covers them all. Starts at -1 and is replaced
     * by 0x200 in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fragment_pickup_address_toolbar, 12);
        sViewsWithIds.put(R.id.fragment_pickup_address_destination_button, 13);
        sViewsWithIds.put(R.id.fragment_pickup_address_start_space, 14);
        sViewsWithIds.put(R.id.fragment_pickup_address_end_space, 15);
        sViewsWithIds.put(R.id.fragment_pickup_address_location_space, 16);
        sViewsWithIds.put(R.id.fragment_pickup_address_suggestion_space, 17);
    }

    public PickupAddressBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings builds the 18-slot array; slot 4 is the NestedScrollView kept here as
        // mboundView0, and the other slots go to the superclass views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private PickupAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields, ids 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (Space) bindings[10]
            , (Space) bindings[9]
            , (SearchItemView) bindings[2]
            , (MaterialCardView) bindings[13]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[8]
            , (Space) bindings[15]
            , (FrameLayout) bindings[7]
            , (Space) bindings[16]
            , (MotionLayout) bindings[0]
            , (SearchItemView) bindings[1]
            , (ProgressBar) bindings[6]
            , (ImageView) bindings[11]
            , (Space) bindings[14]
            , (Space) bindings[17]
            , (RecyclerView) bindings[5]
            , (Toolbar) bindings[12]
            );
        // Resets the tags of the views mapped from slots 0 to 11 once they are bound.
        this.topSpace.setTag(null);
        this.bottomSpace.setTag(null);
        this.fromSearchItem.setTag(null);
        this.resultsLayout.setTag(null);
        this.headerFrame.setTag(null);
        this.footerFrame.setTag(null);
        this.motionLayout.setTag(null);
        this.toSearchItem.setTag(null);
        this.loadingBar.setTag(null);
        this.clearIcon.setTag(null);
        this.resultsList.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[4];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view under the dataBinding id; invalidateAll then sets
        // 0x200 so the first pass writes every view, including the search tags that only a full
        // invalidation writes.
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * 0x200 is in every low-bit mask used by executeBindings and is the only bit that makes the
     * search items get their DESTINATION and PICKUP tags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 8257537 is accepted and cast to PickupAddressViewModel, so a value of
     * another type throws ClassCastException; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8257537 == variableId) {
            setViewModel((PickupAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is in every low-bit mask except the 0x200-only search-tag check, so a new model,
     * or null, re-reads all LiveData and rewrites every view except the tags.
     */
    @Override
    public void setViewModel(@Nullable PickupAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddressViewModelIsLoadingLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAddressViewModelIsGoogleLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelContentModeLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelAddressViewModelPickupAddressLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelAddressViewModelSuggestionItemsLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelAddressViewModelDestinationAddressLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelAddressViewModelFooterVisibleLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelAddressViewModelHeaderVisibleLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole value changed
    private boolean onChangeViewModelAddressViewModelIsLoadingLiveData(androidx.lifecycle.MutableLiveData ViewModelAddressViewModelIsLoadingLiveData, int fieldId) {
        // 0x1 appears only in mask 0x305, so a loading change recomputes just the loading bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressViewModelIsGoogleLiveData(androidx.lifecycle.MutableLiveData ViewModelAddressViewModelIsGoogleLiveData, int fieldId) {
        // 0x2 appears only in mask 0x316, so an isGoogle change rewrites just the top space,
        // bottom space and clear icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentModeLiveData(androidx.lifecycle.MutableLiveData ViewModelContentModeLiveData, int fieldId) {
        // 0x4 is in most masks, since the content mode gates nearly every visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressViewModelPickupAddressLiveData(androidx.lifecycle.MutableLiveData ViewModelAddressViewModelPickupAddressLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressViewModelSuggestionItemsLiveData(androidx.lifecycle.MutableLiveData ViewModelAddressViewModelSuggestionItemsLiveData, int fieldId) {
        // 0x10 reaches masks 0x310, 0x314 and 0x316: an adapter refresh, the list and scroll
        // visibilities, and the grouped views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressViewModelDestinationAddressLiveData(androidx.lifecycle.MutableLiveData ViewModelAddressViewModelDestinationAddressLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressViewModelFooterVisibleLiveData(androidx.lifecycle.MutableLiveData ViewModelAddressViewModelFooterVisibleLiveData, int fieldId) {
        // 0x40 reaches masks 0x3c4 and 0x344, which cover the results layout and the footer frame.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressViewModelHeaderVisibleLiveData(androidx.lifecycle.MutableLiveData ViewModelAddressViewModelHeaderVisibleLiveData, int fieldId) {
        // 0x80 reaches masks 0x3c4 and 0x384, which cover the results layout and the header frame.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reference value that each isAddressMode check compares the content mode against.
        PickupAddressViewModel.PickupAddressMode addressMode = PickupAddressViewModel.PickupAddressMode.ADDRESS;
        long dirtyFlags;
        // Takes and clears the bits together, so a change during this pass leaves its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PickupAddressViewModel viewModel = mViewModel;
        AddressViewModel addressViewModel;
        boolean isLoading;
        boolean isGoogle;
        String pickupDescription;
        boolean pickupDescriptionMissing;
        LiveData suggestionItemsLiveData;
        List suggestionItems;
        int suggestionCount;
        boolean hasSuggestions;
        boolean noSuggestions;
        String destinationDescription;
        boolean destinationDescriptionMissing;
        LiveData headerVisibleLiveData;
        boolean isFooterVisible;
        boolean isHeaderVisible;
        Boolean headerVisibleValue;

        // With none of the ten input bits set, every value keeps its default and no view is
        // written, because each later check needs one of those bits or an outcome bit set only
        // inside this block.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // A null view model leaves addressViewModel null, so every LiveData below is null and
            // every Boolean unboxes to false.
            addressViewModel = viewModel != null ? viewModel.getAddressViewModel() : null;

            if ((dirtyFlags & 0x305L) != 0L) {
                LiveData isLoadingLiveData = addressViewModel != null ? addressViewModel.isLoadingLiveData() : null;
                updateLiveDataRegistration(0, isLoadingLiveData);
                isLoading = ViewDataBinding.safeUnbox(isLoadingLiveData != null ? (Boolean) isLoadingLiveData.getValue() : null);
                // Outcome bit 0x20000 when loading, 0x10000 otherwise; 0x20000 later causes the
                // content mode to be read for isAddressMode.
                dirtyFlags |= isLoading ? 0x20000L : 0x10000L;
            } else {
                isLoading = false;
            }

            if ((dirtyFlags & 0x316L) != 0L) {
                LiveData isGoogleLiveData = addressViewModel != null ? addressViewModel.isGoogleLiveData() : null;
                updateLiveDataRegistration(1, isGoogleLiveData);
                isGoogle = ViewDataBinding.safeUnbox(isGoogleLiveData != null ? (Boolean) isGoogleLiveData.getValue() : null);
                // 0x20000000000 (isGoogle true) later causes a second read of the suggestions so
                // hasSuggestions can be combined with it.
                dirtyFlags |= isGoogle ? 0x20000000000L : 0x10000000000L;
            } else {
                isGoogle = false;
            }

            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData pickupAddressLiveData = addressViewModel != null ? addressViewModel.getPickupAddressLiveData() : null;
                updateLiveDataRegistration(3, pickupAddressLiveData);
                DomainAddress pickupAddress = pickupAddressLiveData != null ? (DomainAddress) pickupAddressLiveData.getValue() : null;
                pickupDescription = pickupAddress != null ? pickupAddress.getDescription() : null;
                // A null address or null description sets 0x200000, and further down the value is
                // replaced by an empty string before it reaches the pickup search item.
                pickupDescriptionMissing = pickupDescription == null;
                dirtyFlags |= pickupDescriptionMissing ? 0x200000L : 0x100000L;
            } else {
                pickupDescription = null;
                pickupDescriptionMissing = false;
            }

            if ((dirtyFlags & 0x314L) != 0L) {
                suggestionItemsLiveData = addressViewModel != null ? addressViewModel.getSuggestionItemsLiveData() : null;
                updateLiveDataRegistration(4, suggestionItemsLiveData);
                suggestionItems = suggestionItemsLiveData != null ? (List) suggestionItemsLiveData.getValue() : null;
                // Example: a null list counts as 0, giving hasSuggestions false and noSuggestions
                // true; a list of 3 gives the reverse, and noSuggestions false sets 0x40000000,
                // which later causes the content mode to be read.
                suggestionCount = suggestionItems != null ? suggestionItems.size() : 0;
                hasSuggestions = suggestionCount > 0;
                noSuggestions = suggestionCount <= 0;
                dirtyFlags |= hasSuggestions ? 0x80000L : 0x40000L;
                dirtyFlags |= noSuggestions ? 0x80000000L : 0x40000000L;
            } else {
                suggestionItemsLiveData = null;
                suggestionItems = null;
                suggestionCount = 0;
                hasSuggestions = false;
                noSuggestions = false;
            }

            if ((dirtyFlags & 0x320L) != 0L) {
                LiveData destinationAddressLiveData = addressViewModel != null ? addressViewModel.getDestinationAddressLiveData() : null;
                updateLiveDataRegistration(5, destinationAddressLiveData);
                DomainAddress destinationAddress = destinationAddressLiveData != null ? (DomainAddress) destinationAddressLiveData.getValue() : null;
                destinationDescription = destinationAddress != null ? destinationAddress.getDescription() : null;
                destinationDescriptionMissing = destinationDescription == null;
                dirtyFlags |= destinationDescriptionMissing ? 0x80000000000L : 0x40000000000L;
            } else {
                destinationDescription = null;
                destinationDescriptionMissing = false;
            }

            if ((dirtyFlags & 0x3c4L) != 0L) {
                LiveData footerVisibleLiveData = addressViewModel != null ? addressViewModel.getFooterVisibleLiveData() : null;
                updateLiveDataRegistration(6, footerVisibleLiveData);
                isFooterVisible = ViewDataBinding.safeUnbox(footerVisibleLiveData != null ? (Boolean) footerVisibleLiveData.getValue() : null);
                // 0x1000 (footer hidden) later forces a header read for the header-or-footer
                // check; the second pair is recorded only when the footer or content-mode inputs
                // changed, and 0x2000000000 (footer shown) later causes the content mode to be
                // read.
                dirtyFlags |= isFooterVisible ? 0x2000L : 0x1000L;
                if ((dirtyFlags & 0x344L) != 0L) {
                    dirtyFlags |= isFooterVisible ? 0x2000000000L : 0x1000000000L;
                }
            } else {
                isFooterVisible = false;
            }

            if ((dirtyFlags & 0x384L) != 0L) {
                // Registered as local field 7, so header changes arrive through onFieldChange; the
                // raw Boolean is kept as a fallback for the second header read.
                headerVisibleLiveData = addressViewModel != null ? addressViewModel.getHeaderVisibleLiveData() : null;
                updateLiveDataRegistration(7, headerVisibleLiveData);
                headerVisibleValue = headerVisibleLiveData != null ? (Boolean) headerVisibleLiveData.getValue() : null;
                isHeaderVisible = ViewDataBinding.safeUnbox(headerVisibleValue);
                dirtyFlags |= isHeaderVisible ? 0x200000000L : 0x100000000L;
            } else {
                headerVisibleValue = null;
                headerVisibleLiveData = null;
                isHeaderVisible = false;
            }
        } else {
            addressViewModel = null;
            pickupDescription = null;
            suggestionItemsLiveData = null;
            destinationDescription = null;
            suggestionItems = null;
            isFooterVisible = false;
            isGoogle = false;
            isLoading = false;
            pickupDescriptionMissing = false;
            destinationDescriptionMissing = false;
            suggestionCount = 0;
            hasSuggestions = false;
            noSuggestions = false;
            headerVisibleValue = null;
            headerVisibleLiveData = null;
            isHeaderVisible = false;
        }

        // Substitutes an empty string for a missing pickup description; outside this mask the text
        // is not written.
        if ((dirtyFlags & 0x308L) != 0L) {
            if (pickupDescriptionMissing) {
                pickupDescription = "";
            }
        } else {
            pickupDescription = null;
        }

        LiveData contentModeLiveData;
        PickupAddressViewModel.PickupAddressMode contentMode;
        boolean isPickupMode;
        boolean isAddressMode;
        // The content mode is read only when an outcome needs it: 0x40000000 (suggestions exist)
        // for isPickupMode, and 0x20000 (loading) or 0x2000000000 (footer shown) for
        // isAddressMode. Example: loading while the mode is ADDRESS sets 0x20000, so isAddressMode
        // is true and the loading bar turns VISIBLE below.
        if ((dirtyFlags & 0x2040020000L) != 0L) {
            contentModeLiveData = viewModel != null ? viewModel.getContentModeLiveData() : null;
            updateLiveDataRegistration(2, contentModeLiveData);
            contentMode = contentModeLiveData != null ? (PickupAddressViewModel.PickupAddressMode) contentModeLiveData.getValue() : null;
            isPickupMode = (dirtyFlags & 0x40000000L) != 0L && contentMode == PickupAddressViewModel.PickupAddressMode.PICKUP;
            isAddressMode = (dirtyFlags & 0x2000020000L) != 0L && contentMode == addressMode;
        } else {
            contentMode = null;
            contentModeLiveData = null;
            isPickupMode = false;
            isAddressMode = false;
        }

        // Suggestions are read again when the Google source is active
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            if (addressViewModel != null) {
                suggestionItemsLiveData = addressViewModel.getSuggestionItemsLiveData();
            }
            updateLiveDataRegistration(4, suggestionItemsLiveData);
            if (suggestionItemsLiveData != null) {
                suggestionItems = (List) suggestionItemsLiveData.getValue();
            }
            // With a null list the suggestionCount from above is used, which is 0 when that branch
            // did not run or its list was null.
            hasSuggestions = (suggestionItems != null ? suggestionItems.size() : suggestionCount) > 0;
            // Outcome bits are only refreshed when the suggestion inputs are part of this pass.
            if ((dirtyFlags & 0x314L) != 0L) {
                dirtyFlags |= hasSuggestions ? 0x80000L : 0x40000L;
            }
        }

        // Substitutes an empty string for a missing destination description; outside this mask the
        // text is not written.
        if ((dirtyFlags & 0x320L) != 0L) {
            if (destinationDescriptionMissing) {
                destinationDescription = "";
            }
        } else {
            destinationDescription = null;
        }

        // Header visibility is read again when the footer is hidden
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (addressViewModel != null) {
                headerVisibleLiveData = addressViewModel.getHeaderVisibleLiveData();
            }
            updateLiveDataRegistration(7, headerVisibleLiveData);
            // A null LiveData falls back to the Boolean read earlier, and a null value unboxes to
            // false.
            isHeaderVisible = ViewDataBinding.safeUnbox(headerVisibleLiveData != null ? (Boolean) headerVisibleLiveData.getValue() : headerVisibleValue);
            if ((dirtyFlags & 0x384L) != 0L) {
                dirtyFlags |= isHeaderVisible ? 0x200000000L : 0x100000000L;
            }
        }

        boolean isHeaderOrFooterVisible;
        if ((dirtyFlags & 0x3c4L) != 0L) {
            // Example: footer hidden and header shown gives true and sets 0x8000, which later
            // causes the content mode to be re-read for the results-layout check.
            isHeaderOrFooterVisible = isFooterVisible || isHeaderVisible;
            dirtyFlags |= isHeaderOrFooterVisible ? 0x8000L : 0x4000L;
        } else {
            isHeaderOrFooterVisible = false;
        }

        int loadingVisibility;
        if ((dirtyFlags & 0x305L) != 0L) {
            // isAddressMode here comes from the first content-mode read, which runs whenever
            // isLoading is true, so the loading bar shows only while loading in ADDRESS mode.
            boolean showLoading = isLoading && isAddressMode;
            dirtyFlags |= showLoading ? 0x200000000000L : 0x100000000000L;
            loadingVisibility = showLoading ? View.VISIBLE : View.GONE;
        } else {
            // Fallback only; the loading bar is written below under this same mask.
            loadingVisibility = View.VISIBLE;
        }

        int scrollVisibility;
        if ((dirtyFlags & 0x314L) != 0L) {
            // isPickupMode is computed only when suggestions exist, the one case where it changes
            // this result; with no suggestions the scroll view shows regardless of mode.
            boolean showScroll = noSuggestions || isPickupMode;
            dirtyFlags |= showScroll ? 0x8000000000L : 0x4000000000L;
            scrollVisibility = showScroll ? View.VISIBLE : View.GONE;
        } else {
            scrollVisibility = View.VISIBLE;
        }

        int footerVisibility;
        if ((dirtyFlags & 0x344L) != 0L) {
            // isAddressMode is available here because a shown footer set 0x2000000000, which
            // triggered the content-mode read.
            boolean showFooter = isFooterVisible && isAddressMode;
            dirtyFlags |= showFooter ? 0x800L : 0x400L;
            footerVisibility = showFooter ? View.VISIBLE : View.GONE;
        } else {
            footerVisibility = View.VISIBLE;
        }

        boolean showGoogleSuggestions;
        if ((dirtyFlags & 0x316L) != 0L) {
            // Both must hold; true sets 0x8000000, which later causes the content mode to be
            // re-read for the grouped views.
            showGoogleSuggestions = isGoogle && hasSuggestions;
            dirtyFlags |= showGoogleSuggestions ? 0x8000000L : 0x4000000L;
        } else {
            showGoogleSuggestions = false;
        }

        // Re-reads the content mode for the remaining address-mode checks when one of their first
        // operands is true: header shown (0x200000000), isGoogle with suggestions (0x8000000),
        // suggestions present (0x80000), or header or footer shown (0x8000). With a null LiveData
        // the mode read earlier, or null, is compared.
        if ((dirtyFlags & 0x208088000L) != 0L) {
            if (viewModel != null) {
                contentModeLiveData = viewModel.getContentModeLiveData();
            }
            updateLiveDataRegistration(2, contentModeLiveData);
            isAddressMode = (contentModeLiveData != null ? (PickupAddressViewModel.PickupAddressMode) contentModeLiveData.getValue() : contentMode) == addressMode;
        }

        // Hidden while a header or footer is shown in address mode
        int resultsLayoutVisibility;
        if ((dirtyFlags & 0x3c4L) != 0L) {
            boolean hideResults = isHeaderOrFooterVisible && isAddressMode;
            dirtyFlags |= hideResults ? 0x800000000L : 0x400000000L;
            // Example: footer shown in ADDRESS mode gives hideResults true and the results layout
            // GONE; in PICKUP mode it stays VISIBLE.
            resultsLayoutVisibility = hideResults ? View.GONE : View.VISIBLE;
        } else {
            resultsLayoutVisibility = View.VISIBLE;
        }

        int suggestionsVisibility;
        if ((dirtyFlags & 0x314L) != 0L) {
            // The results list shows only when suggestions exist in ADDRESS mode.
            boolean showSuggestions = hasSuggestions && isAddressMode;
            dirtyFlags |= showSuggestions ? 0x2000000L : 0x1000000L;
            suggestionsVisibility = showSuggestions ? View.VISIBLE : View.GONE;
        } else {
            suggestionsVisibility = View.VISIBLE;
        }

        int googleVisibility;
        if ((dirtyFlags & 0x316L) != 0L) {
            // Needs isGoogle, suggestions and ADDRESS mode all at once.
            boolean showGoogle = showGoogleSuggestions && isAddressMode;
            dirtyFlags |= showGoogle ? 0x800000L : 0x400000L;
            googleVisibility = showGoogle ? View.VISIBLE : View.GONE;
        } else {
            googleVisibility = View.VISIBLE;
        }

        int headerVisibility;
        if ((dirtyFlags & 0x384L) != 0L) {
            // The header frame shows only when the header flag is true in ADDRESS mode.
            boolean showHeader = isHeaderVisible && isAddressMode;
            dirtyFlags |= showHeader ? 0x20000000L : 0x10000000L;
            headerVisibility = showHeader ? View.VISIBLE : View.GONE;
        } else {
            headerVisibility = View.VISIBLE;
        }

        // The two spaces and the clear icon share one visibility, so they always change together.
        if ((dirtyFlags & 0x316L) != 0L) {
            this.topSpace.setVisibility(googleVisibility);
            this.bottomSpace.setVisibility(googleVisibility);
            this.clearIcon.setVisibility(googleVisibility);
        }
        // Set only on a full invalidation because neither tag depends on the view model:
        // fromSearchItem gets DESTINATION and toSearchItem PICKUP, matching the texts written
        // below.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.fromSearchItem.setSearchTag(AddressFieldType.DESTINATION);
            this.toSearchItem.setSearchTag(AddressFieldType.PICKUP);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            this.fromSearchItem.setSearchItemText(destinationDescription);
        }
        if ((dirtyFlags & 0x3c4L) != 0L) {
            this.resultsLayout.setVisibility(resultsLayoutVisibility);
        }
        if ((dirtyFlags & 0x384L) != 0L) {
            this.headerFrame.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x344L) != 0L) {
            this.footerFrame.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            this.toSearchItem.setSearchItemText(pickupDescription);
        }
        if ((dirtyFlags & 0x305L) != 0L) {
            this.loadingBar.setVisibility(loadingVisibility);
        }
        // Both depend on the suggestion count and the content mode, so they are written together.
        if ((dirtyFlags & 0x314L) != 0L) {
            this.resultsList.setVisibility(suggestionsVisibility);
            this.mboundView0.setVisibility(scrollVisibility);
        }
        // 0x310 leaves out the content-mode bit, so a mode change alone does not refresh the
        // adapter; a non-null suggestion list only triggers notifyDataSetChanged on the attached
        // adapter.
        if ((dirtyFlags & 0x310L) != 0L) {
            RecyclerView view = this.resultsList;
            if (suggestionItems != null) {
                RecyclerView.Adapter<?> adapter = view.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
