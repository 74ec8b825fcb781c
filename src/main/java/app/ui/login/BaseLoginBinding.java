/*
 * Holds the named views and the view model for the login layout. A concrete subclass supplies
 * setViewModel and the binding pass that reads mViewModel into these views.
 */
package app.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.login.presentation.LoginViewModel;

import com.belronex.passengerapp.presentation.ProgressButton;

public abstract class BaseLoginBinding extends ViewDataBinding {
    public final ProgressButton activityLoginPrimaryBtn;
    public final LinearLayout activityLoginSecondaryBackground;
    public final ProgressButton activityLoginSecondarySheetBtn;
    public final LinearLayout bottomSheet;
    public final ImageView bottomSheetTopCurve;
    /**
     * Null until setViewModel runs. The subclass's binding pass then shows no title, hides both
     * buttons and clears their states.
     */
    public LoginViewModel mViewModel;
    public final MotionLayout motionLayout;

    public abstract void setViewModel(LoginViewModel loginViewModel);

    /**
     * Of the views passed in, the frame layout and guideline are not stored as fields. The first
     * LinearLayout becomes the secondary background and the second becomes the bottom sheet.
     */
    public BaseLoginBinding(Object obj, View view, int i, ProgressButton progressButton, ImageView imageView, MotionLayout motionLayout, FrameLayout frameLayout, Guideline guideline, LinearLayout linearLayout, LinearLayout linearLayout2, ProgressButton progressButton2) {
        super(obj, view, i);
        this.activityLoginPrimaryBtn = progressButton;
        this.bottomSheetTopCurve = imageView;
        this.motionLayout = motionLayout;
        this.activityLoginSecondaryBackground = linearLayout;
        this.bottomSheet = linearLayout2;
        this.activityLoginSecondarySheetBtn = progressButton2;
    }
}
