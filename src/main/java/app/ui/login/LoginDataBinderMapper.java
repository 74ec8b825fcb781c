package app.ui.login;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.crossstreetcars.passengerapp.login.R;

/**
 * The login layout's part of DataBindingUtil's mapper: activity_login to LoginBinding.
 */
public class LoginDataBinderMapper extends DataBinderMapper {
    private static final String TAG = "layout/activity_login_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.activity_login) return null;
        if (!TAG.equals(view.getTag())) throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + view.getTag());
        return new LoginBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG.equals(tag) ? R.layout.activity_login : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
