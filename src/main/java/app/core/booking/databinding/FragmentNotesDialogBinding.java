/*
 * Binds the notes dialog's EditText both ways to NotesViewModel.notes. bindValues writes the
 * LiveData value into the field, and a text watcher writes typed text back into the LiveData. Each
 * direction skips the write when both sides already hold equal text, which keeps them from feeding
 * each other in a loop. The view model arrives through setViewModel or setVariable, and until it
 * is set neither direction does anything.
 */
package app.core.booking.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.common.SimpleTextWatcher;
import app.core.booking.presentation.offer.notes.NotesViewModel;
import app.ui.binding.LiveDataBindingBase;
import com.crossstreetcars.passengerapp.booking.R;

/**
 * The notes dialog: its toolbar, and the notes field, two-way bound to the view model's notes.
 */
public class FragmentNotesDialogBinding extends LiveDataBindingBase {

    /**
     * Maps view ids to their indexes in the array that mapBindings fills: the toolbar takes 1 and
     * the field takes 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_notes_dialog_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_notes_dialog_note_content, 2);
    }
    @NonNull
    public final Toolbar fragmentNotesDialogToolbar;
    @NonNull
    public final EditText fragmentNotesDialogNoteContent;
    @Nullable
    private NotesViewModel mViewModel;

    public FragmentNotesDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentNotesDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.fragmentNotesDialogToolbar = (Toolbar) bindings[1];
        this.fragmentNotesDialogNoteContent = (EditText) bindings[2];
        ((View) bindings[0]).setTag(null);
        // typed text goes into the view model's notes before any later watcher reads them
        this.fragmentNotesDialogNoteContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // The equality check keeps this watcher from writing back the value that setText
                // in bindValues has just put into the field.
                if (mViewModel != null && s != null && !TextUtils.equals(s, mViewModel.getNotes().getValue())) {
                    // setValue needs the main thread, which is where text watchers run.
                    mViewModel.getNotes().setValue(s.toString());
                }
            }
        });
        root.setTag(com.crossstreetcars.passengerapp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is BR.viewModel
        if (4 == variableId) {
            // A variable of any other type throws ClassCastException here.
            setViewModel((NotesViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable NotesViewModel viewModel) {
        this.mViewModel = viewModel;
        // Notifies observers of the viewModel property, id 4, before the rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public NotesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindValues() {
        // Read once into a local so the whole bind uses one view model.
        NotesViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Reads the notes through the single value slot, matching the 1 passed to the base
        // constructor.
        String notes = value(0, viewModel.getNotes());
        // Skipping an equal value keeps the cursor where it is and does not fire the watcher. For
        // example, after typing "abc" the LiveData holds "abc", so the field is left alone.
        if (!TextUtils.equals(notes, fragmentNotesDialogNoteContent.getText())) {
            fragmentNotesDialogNoteContent.setText(notes);
        }
    }
}
