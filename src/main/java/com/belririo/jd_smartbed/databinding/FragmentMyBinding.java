/*
 * Abstract binding for the profile-screen layout with twenty-one view references and two bindable
 * variables, a MyViewModel and a MyFragment.MyFragmentNavigator. Its static factories inflate or
 * bind the layout with the default DataBindingComponent. Subclasses implement both setters and the
 * binding work, and the getters return whatever the protected fields hold, which is null before a
 * value is set.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.me.MyFragment;
import com.belririo.jd_smartbed.viewmodel.view.MyViewModel;

public abstract class FragmentMyBinding extends ViewDataBinding {
    /**
     * Final references fixed at construction from the bindings the subclass passes in; callers
     * reach views through these instead of looking them up.
     */
    @NonNull
    public final View statusBar;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView settingsIcon;
    @NonNull
    public final LinearLayout accountRow;
    @NonNull
    public final LinearLayout orderRow;
    @NonNull
    public final LinearLayout addressRow;
    @NonNull
    public final LinearLayout couponRow;
    @NonNull
    public final LinearLayout feedbackRow;
    @NonNull
    public final LinearLayout aboutRow;
    @NonNull
    public final LinearLayout logoutRow;
    @NonNull
    public final LinearLayout helpRow;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView signText;
    @NonNull
    public final TextView bedText;
    @NonNull
    public final TextView messageText;
    @Bindable
    protected MyViewModel viewModel;
    /**
     * Second layout variable, stored by the subclass's setListener.
     */
    @Bindable
    protected MyFragment.MyFragmentNavigator listener;

    /**
     * number is the observable-field count reported by the subclass; each remaining argument is
     * stored in the field of the same name.
     */
    protected FragmentMyBinding(Object object, View view, int number, View statusBar, ImageView avatar, ImageView settingsIcon, LinearLayout accountRow, LinearLayout orderRow, LinearLayout addressRow, LinearLayout couponRow, LinearLayout feedbackRow, LinearLayout aboutRow, LinearLayout logoutRow, LinearLayout helpRow, RelativeLayout header, TextView nameText, TextView levelText, TextView phoneText, TextView balanceText, TextView pointsText, TextView versionText, TextView signText, TextView bedText, TextView messageText) {
        super(object, view, number);
        this.statusBar = statusBar;
        this.avatar = avatar;
        this.settingsIcon = settingsIcon;
        this.accountRow = accountRow;
        this.orderRow = orderRow;
        this.addressRow = addressRow;
        this.couponRow = couponRow;
        this.feedbackRow = feedbackRow;
        this.aboutRow = aboutRow;
        this.logoutRow = logoutRow;
        this.helpRow = helpRow;
        this.header = header;
        this.nameText = nameText;
        this.levelText = levelText;
        this.phoneText = phoneText;
        this.balanceText = balanceText;
        this.pointsText = pointsText;
        this.versionText = versionText;
        this.signText = signText;
        this.bedText = bedText;
        this.messageText = messageText;
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithOptions(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches a binding to a view already inflated from this layout rather than inflating a new
     * one.
     */
    public static FragmentMyBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (FragmentMyBinding) ViewDataBinding.bind(component, view, 2131558495);
    }

    @Deprecated
    @NonNull
    public static FragmentMyBinding inflateWithOptions(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // All factories use the same layout id, so the returned binding always belongs to this
        // layout.
        return ViewDataBinding.inflateInternal(inflater, 2131558495, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMyBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root has no parent layout params until it is added
        // somewhere.
        return ViewDataBinding.inflateInternal(inflater, 2131558495, null, false, component);
    }

    public abstract void setViewModel(@Nullable MyViewModel viewModel);

    @Nullable
    public MyViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setListener(@Nullable MyFragment.MyFragmentNavigator listener);

    @Nullable
    public MyFragment.MyFragmentNavigator getListener() {
        return listener;
    }
}
