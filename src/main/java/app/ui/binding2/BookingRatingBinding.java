/*
 * Binds the booking rating screen to BookingRatingViewModel in both directions. Six LiveData
 * values of the view model drive the title and hint texts and their visibility, the visibility of
 * the rating frame and the info layout, the star rating and the comment text. Two
 * InverseBindingListener fields carry the user's rating and comment back into the view model's
 * MutableLiveData. Each source owns a bit in mDirtyFlags, with 0x40 for a new view model and 0x80
 * for invalidate-all, and executeBindings re-reads only the marked sources. The listeners are
 * attached only in an invalidate-all pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.crossstreetcars.passengerapp.booking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.belronex.core.presentation.ratingbar.VectorRatingBar;

public class BookingRatingBinding extends BookingRatingBaseBinding  {

    /**
     * The toolbar is found by its id and stored in slot 7. The other slots are filled by
     * mapBindings from the layout, eight in all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_booking_rating_toolbar, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.FrameLayout ratingFrame;
    public final androidx.constraintlayout.widget.ConstraintLayout ratingInfoLayout;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener ratingBarandroidRatingAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the rating bar reports a change, and copies the current rating into the
            // view model's ratingValue. viewModel is read at call time, not captured, so a later
            // setViewModel redirects input to the new view model; if the view model or its
            // LiveData is null, the rating is dropped.
            float callbackArg_0 = ratingBar.getRating();
            // viewModel
            app.booking.rating.BookingRatingViewModel viewModel = BookingRatingBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRatingValue()
            androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelRatingValue = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRatingValue = viewModel.getRatingValue();

                boolean viewModelRatingValueJavaLangObjectNull = false;

                viewModelRatingValueJavaLangObjectNull = (viewModelRatingValue) != (null);
                if (viewModelRatingValueJavaLangObjectNull) {




                    // This write makes the LiveData notify this binding, which marks 0x8 and
                    // schedules a pass. For example, a tap to 4 stars gives setValue(4.0); the
                    // pass then finds getRating() already 4.0, skips setRating, and the round trip
                    // ends there.
                    viewModelRatingValue.setValue(callbackArg_0);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener ratingCommenttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString yields the comment's current text as a String. As with the rating
            // listener, the text is written only when both the view model and its commentState are
            // non-null.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ratingComment);
            // viewModel
            app.booking.rating.BookingRatingViewModel viewModel = BookingRatingBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCommentState()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentState = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCommentState = viewModel.getCommentState();

                boolean viewModelCommentStateJavaLangObjectNull = false;

                viewModelCommentStateJavaLangObjectNull = (viewModelCommentState) != (null);
                if (viewModelCommentStateJavaLangObjectNull) {




                    // This write marks 0x10 and schedules a pass that sends the same text back to
                    // ratingComment. TextViewBindingAdapter.setText leaves a view alone when its
                    // text content is unchanged, so typing is not disturbed.
                    viewModelCommentState.setValue(callbackArg_0);
                }
            }
        }
    };

    public BookingRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BookingRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 6 matches registration indexes 0 to 5 in executeBindings. Slots 6, 5, 4,
        // 3 and 7 become the comment, rating bar, hint, title and toolbar, in the base
        // constructor's order.
        super(bindingComponent, root, 6, (TextInputEditText) bindings[6], (VectorRatingBar) bindings[5],
                (TextView) bindings[4], (TextView) bindings[3], (Toolbar) bindings[7]);
        // Clears the tag mapBindings used on each located view, except the toolbar, which was
        // found by id. The root is then tagged with this binding.
        this.ratingComment.setTag(null);
        this.ratingBar.setTag(null);
        this.hintView.setTag(null);
        this.titleView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.ratingFrame = (android.widget.FrameLayout) bindings[1];
        this.ratingFrame.setTag(null);
        this.ratingInfoLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.ratingInfoLayout.setTag(null);
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        // Sets only 0x80. Every source mask includes it, and it is the only bit that attaches the
        // text watcher and rating listener, so the first pass both reads all six sources and wires
        // up input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A later invalidateAll also re-attaches both listeners, because 0x80 gates that
                // step.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only this variable id is accepted; anything else returns false and changes nothing. A
        // value of another type passed for this id fails the cast.
        if (8257537 == variableId) {

            setViewModel((app.booking.rating.BookingRatingViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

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

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Case numbers must match the registration indexes in executeBindings: 0 contentState, 1
        // ratingInfoVisibleState, 2 ratingFrameVisibleState, 3 ratingValue, 4 commentState and 5
        // subtitleState. Each handler sets its own bit from 0x1 to 0x20 and returns true only for
        // fieldId 0, which makes the base binding request a rebind.
        switch (localFieldId) {
            case 0 /* ViewModel.contentState */ :
                return onChangeViewModelContentState((androidx.lifecycle.MutableLiveData) observable, fieldId);
            case 1 /* ViewModel.ratingInfoVisibleState */ :
                return onChangeViewModelRatingInfoVisibleState((androidx.lifecycle.MutableLiveData) observable, fieldId);
            case 2 /* ViewModel.ratingFrameVisibleState */ :
                return onChangeViewModelRatingFrameVisibleState((androidx.lifecycle.MutableLiveData) observable, fieldId);
            case 3 /* ViewModel.ratingValue */ :
                return onChangeViewModelRatingValue((androidx.lifecycle.MutableLiveData) observable, fieldId);
            case 4 /* ViewModel.commentState */ :
                return onChangeViewModelCommentState((androidx.lifecycle.MutableLiveData) observable, fieldId);
            case 5 /* ViewModel.subtitleState */ :
                return onChangeViewModelSubtitleState((androidx.lifecycle.MutableLiveData) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentState(androidx.lifecycle.MutableLiveData<app.booking.rating.BookingRatingContentViewModel> ViewModelContentState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingInfoVisibleState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRatingInfoVisibleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingFrameVisibleState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRatingFrameVisibleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Also reached after the rating listener's own write, so the pass that follows may see a value
     * the bar already shows.
     */
    private boolean onChangeViewModelRatingValue(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelRatingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommentState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleState(androidx.lifecycle.MutableLiveData<app.booking.rating.BookingRatingContentViewModel> ViewModelSubtitleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.booking.rating.BookingRatingViewModel ViewModel) {
        // The view model is stored before 0x40 is marked so the next pass reads it. 0x40 is in
        // every source mask but does not gate listener attachment, so observers move to the new
        // LiveData while the existing listeners stay, and those listeners read viewModel afresh on
        // each call.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8257537);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means changes arriving during this pass
        // set new bits and get another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommentStateValue = null;
        app.booking.rating.BookingRatingViewModel viewModel = this.viewModel;
        java.lang.String viewModelSubtitleStateContent = null;
        int viewModelRatingInfoVisibleStateBooleanViewINVISIBLEViewVISIBLE = 0;
        int viewModelRatingFrameVisibleStateBooleanViewGONEViewVISIBLE = 0;
        java.lang.String viewModelContentStateContent = null;
        int viewModelContentStateIsContentVisibleViewGONEViewVISIBLE = 0;
        int viewModelSubtitleStateIsContentVisibleViewGONEViewVISIBLE = 0;
        // The bar receives this 0.0F default when there is no view model or ratingValue holds
        // null.
        float viewModelRatingValueFloatValue = 0.0F;
        java.lang.Float viewModelRatingValue1Float = null;
        LiveData viewModelSubtitleState = null;
        LiveData viewModelContentState = null;
        LiveData viewModelRatingFrameVisibleState = null;
        LiveData viewModelRatingValue = null;
        LiveData viewModelCommentState = null;
        LiveData viewModelRatingInfoVisibleState = null;
        boolean viewModelContentStateIsContentVisible = false;
        boolean viewModelSubtitleStateIsContentVisible = false;
        app.booking.rating.BookingRatingContentViewModel viewModelSubtitleState1Content = null;
        app.booking.rating.BookingRatingContentViewModel viewModelContentState1Content = null;

        // 0xff covers the six source bits plus 0x40 and 0x80. The higher bits set further down are
        // outside this mask.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is contentState 0x1, view model 0x40 and invalidate-all 0x80. For example,
            // a subtitle change alone gives 0x20: 0xc1 & 0x20 is 0 while 0xe0 & 0x20 is not, so
            // only the hint text and visibility are recomputed and written.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.contentState
                        viewModelContentState = viewModel.getContentState();
                    }
                    updateLiveDataRegistration(0, viewModelContentState);


                    if (viewModelContentState != null) {
                        // read ViewModel.contentState.getValue()
                        viewModelContentState1Content = (app.booking.rating.BookingRatingContentViewModel) viewModelContentState.getValue();
                    }


                    // A null content object leaves the text null and isContentVisible false, so
                    // titleView ends up GONE.
                    if (viewModelContentState1Content != null) {
                        // read ViewModel.contentState.getValue().content
                        viewModelContentStateContent = viewModelContentState1Content.getContent();
                        // read ViewModel.contentState.getValue().isContentVisible
                        viewModelContentStateIsContentVisible = viewModelContentState1Content.isContentVisible();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelContentStateIsContentVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read ViewModel.contentState.getValue().isContentVisible ? View.VISIBLE : View.GONE
                    viewModelContentStateIsContentVisibleViewGONEViewVISIBLE = (viewModelContentStateIsContentVisible) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ratingInfoVisibleState
                        viewModelRatingInfoVisibleState = viewModel.getTabZeroVisible();
                    }
                    updateLiveDataRegistration(1, viewModelRatingInfoVisibleState);


                    // safeUnbox turns null into false, and false then maps to INVISIBLE rather
                    // than GONE. So ratingInfoLayout keeps its space in the layout while hidden.
                    boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelRatingInfoVisibleStateD = false;
                    java.lang.Boolean viewModelRatingInfoVisibleStateValue = null;
                    if (viewModelRatingInfoVisibleState != null) {
                        // read ViewModel.ratingInfoVisibleState.getValue()
                        viewModelRatingInfoVisibleStateValue = (java.lang.Boolean) viewModelRatingInfoVisibleState.getValue();
                    }


                    // read safeUnbox(ViewModel.ratingInfoVisibleState.getValue())
                    AndroidxDatabindingViewDataBindingSafeUnboxViewModelRatingInfoVisibleStateD = ViewDataBinding.safeUnbox(viewModelRatingInfoVisibleStateValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(AndroidxDatabindingViewDataBindingSafeUnboxViewModelRatingInfoVisibleStateD) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read safeUnbox(ViewModel.ratingInfoVisibleState.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelRatingInfoVisibleStateBooleanViewINVISIBLEViewVISIBLE = (AndroidxDatabindingViewDataBindingSafeUnboxViewModelRatingInfoVisibleStateD) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ratingFrameVisibleState
                        viewModelRatingFrameVisibleState = viewModel.getTabTwoVisible();
                    }
                    updateLiveDataRegistration(2, viewModelRatingFrameVisibleState);


                    // Here false or null maps to GONE, so a hidden ratingFrame takes no space.
                    boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelRatingFrameVisibleStateD = false;
                    java.lang.Boolean viewModelRatingFrameVisibleStateValue = null;
                    if (viewModelRatingFrameVisibleState != null) {
                        // read ViewModel.ratingFrameVisibleState.getValue()
                        viewModelRatingFrameVisibleStateValue = (java.lang.Boolean) viewModelRatingFrameVisibleState.getValue();
                    }


                    // read safeUnbox(ViewModel.ratingFrameVisibleState.getValue())
                    AndroidxDatabindingViewDataBindingSafeUnboxViewModelRatingFrameVisibleStateD = ViewDataBinding.safeUnbox(viewModelRatingFrameVisibleStateValue);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(AndroidxDatabindingViewDataBindingSafeUnboxViewModelRatingFrameVisibleStateD) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read safeUnbox(ViewModel.ratingFrameVisibleState.getValue()) ? View.VISIBLE : View.GONE
                    viewModelRatingFrameVisibleStateBooleanViewGONEViewVISIBLE = (AndroidxDatabindingViewDataBindingSafeUnboxViewModelRatingFrameVisibleStateD) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ratingValue
                        viewModelRatingValue = viewModel.getRatingValue();
                    }
                    updateLiveDataRegistration(3, viewModelRatingValue);




                    if (viewModelRatingValue != null) {
                        // read ViewModel.ratingValue.getValue()
                        viewModelRatingValue1Float = (java.lang.Float) viewModelRatingValue.getValue();
                    }
                    // A null Float keeps the 0.0F default, so an unset rating shows a zero rating
                    // on the bar.
                    if (viewModelRatingValue1Float != null) {
                        viewModelRatingValueFloatValue = viewModelRatingValue1Float;
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.commentState
                        viewModelCommentState = viewModel.getCommentState();
                    }
                    updateLiveDataRegistration(4, viewModelCommentState);




                    if (viewModelCommentState != null) {
                        // read ViewModel.commentState.getValue()
                        viewModelCommentStateValue = (java.lang.String) viewModelCommentState.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.subtitleState
                        viewModelSubtitleState = viewModel.getSubtitleState();
                    }
                    updateLiveDataRegistration(5, viewModelSubtitleState);


                    if (viewModelSubtitleState != null) {
                        // read ViewModel.subtitleState.getValue()
                        viewModelSubtitleState1Content = (app.booking.rating.BookingRatingContentViewModel) viewModelSubtitleState.getValue();
                    }


                    if (viewModelSubtitleState1Content != null) {
                        // read ViewModel.subtitleState.getValue().content
                        viewModelSubtitleStateContent = viewModelSubtitleState1Content.getContent();
                        // read ViewModel.subtitleState.getValue().isContentVisible
                        viewModelSubtitleStateIsContentVisible = viewModelSubtitleState1Content.isContentVisible();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelSubtitleStateIsContentVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read ViewModel.subtitleState.getValue().isContentVisible ? View.VISIBLE : View.GONE
                    viewModelSubtitleStateIsContentVisibleViewGONEViewVISIBLE = (viewModelSubtitleStateIsContentVisible) ? View.VISIBLE : View.GONE;
            }
        }
        // With no view model or an unset commentState, null reaches setText.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingComment, viewModelCommentStateValue);
        }
        // Only invalidate-all attaches the text watcher and rating-change listeners. The null
        // arguments leave the before-, on- and after-text callbacks and the plain rating listener
        // unset, so the views report changes only to the inverse listeners.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ratingComment, null, null, null, ratingCommenttextAttrChanged);
            androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.ratingBar, null, ratingBarandroidRatingAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            RatingBar ratingBarView = this.ratingBar;
            // Comparing before setting stops the loop that user input would start. For example,
            // with the bar at 3.0 and the view model publishing 5.0, the values differ and
            // setRating(5.0) runs. The listener then writes 5.0 back, and the next pass sees 5.0
            // equal to 5.0 and does nothing.
            if (ratingBarView.getRating() != viewModelRatingValueFloatValue) {
                ratingBarView.setRating(viewModelRatingValueFloatValue);
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // hintView takes both its text and its visibility from the same subtitleState value
            // read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, viewModelSubtitleStateContent);
            this.hintView.setVisibility(viewModelSubtitleStateIsContentVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelContentStateContent);
            this.titleView.setVisibility(viewModelContentStateIsContentVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.ratingFrame.setVisibility(viewModelRatingFrameVisibleStateBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.ratingInfoLayout.setVisibility(viewModelRatingInfoVisibleStateBooleanViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.contentState
        flag 1 (0x2L): ViewModel.ratingInfoVisibleState
        flag 2 (0x4L): ViewModel.ratingFrameVisibleState
        flag 3 (0x8L): ViewModel.ratingValue
        flag 4 (0x10L): ViewModel.commentState
        flag 5 (0x20L): ViewModel.subtitleState
        flag 6 (0x40L): ViewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): safeUnbox(ViewModel.ratingFrameVisibleState.getValue()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): safeUnbox(ViewModel.ratingFrameVisibleState.getValue()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): safeUnbox(ViewModel.ratingInfoVisibleState.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): safeUnbox(ViewModel.ratingInfoVisibleState.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): ViewModel.contentState.getValue().isContentVisible ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): ViewModel.contentState.getValue().isContentVisible ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ViewModel.subtitleState.getValue().isContentVisible ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): ViewModel.subtitleState.getValue().isContentVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
